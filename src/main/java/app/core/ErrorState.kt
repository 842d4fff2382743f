/*
 * Holds a failed image load, made of an optional painter and the error result, with value equality
 * so states with equal painters and results match.
 */
package app.core

import androidx.compose.ui.graphics.painter.Painter
import app.request.ErrorResult

class ErrorState internal constructor(
    override val painter: Painter?,
    val result: ErrorResult
): ImageState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (painter != other.painter) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null painter hashes as 0, which agrees with equals treating two null painters as
        // equal.
        var result1 = painter?.hashCode() ?: 0
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Error(painter=$painter, result=$result)"
    }
}
