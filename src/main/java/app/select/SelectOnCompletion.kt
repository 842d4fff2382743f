/*
 * Holds one select clause's inputs together with whatever that clause registered, so that dispose
 * can release it. pending and selectedIndex are assigned from outside after construction. dispose
 * branches on pending's runtime type. The file-level suppression lets the code reach members that
 * are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import app.heap.CancellableContinuation
import app.heap.SelectClause
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.selects.b_2
import kotlin.coroutines.jvm.internal.SuspendLambda

public class SelectOnCompletion(
    public val selectInstance: b_2,
    public val result: Any?,
    public val onSelected: Function3<*, *, *, *>,
    public val onCancelled: Function3<*, *, *, *>,
    public val clause: SelectClause,
    public val block: SuspendLambda,
    public val onElse: Function3<*, *, *, *>?
) {
    /**
     * This stays null until a registration is stored, and while it is null dispose does nothing.
     */
    public var pending: Any? = null
    /**
     * The value -1 is the default until an index is assigned, and it is passed to cancelSlot as it
     * stands.
     */
    public var selectedIndex: Int = -1

    // Releases what was registered for this clause: either a slot in a segment or a disposable handle.
    @Suppress("UNCHECKED_CAST")
    public fun dispose() {
        // The value is read once into a local, so the type check and the call use the same object.
        when (val registered = pending) {
            is CancellableContinuation<*> -> {
                (registered as CancellableContinuation<Nothing>).cancelSlot(
                    selectedIndex,
                    selectInstance.a
                )
            }

            is DisposableHandle -> registered.dispose()
            else -> {}
        }
    }
}
