/*
 * Hands each UiState to an AsyncImagePainter and presents itself as a function reference to the
 * painter's updateState, so collectors built for the same painter compare equal and hash alike.
 */
package app.core

import coil.compose.AsyncImagePainter
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.AdaptedFunctionReference

class PainterStateCollector(val painter: AsyncImagePainter) :
    O9.e<UiState>, FunctionAdapter {
    override suspend fun emit(value: UiState) {
        painter.b(value)
    }

    override fun equals(other: Any?) =
        if (other is O9.e<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false

    /**
     * A new reference is built on each read, so equality rests on its value, not identity.
     */
    override val functionDelegate
        get() = AdaptedFunctionReference(2, painter, AsyncImagePainter::class.java, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4)

    override fun hashCode() =
        functionDelegate.hashCode()
}
