/*
 * Holds a finished image load, made of its painter and success result, with value equality so
 * states with equal painters and results match.
 */
package app.core

import androidx.compose.ui.graphics.painter.Painter
import app.request.SuccessResult

class SuccessState internal constructor(
    override val painter: Painter,
    val result: SuccessResult
): ImageState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false

        if (painter != other.painter) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // The painter cannot be null here, so it is hashed directly and then combined with the
        // result as 31 × painterHash + resultHash.
        var result1 = painter.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }

}
