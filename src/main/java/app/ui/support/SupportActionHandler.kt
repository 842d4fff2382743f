/*
 * One zero-argument callable whose behaviour depends on mode. The three untyped slots are cast to
 * a different type in each branch. Mode 1 returns a type parameter descriptor's type constructor.
 * Mode 0 handles a tap on a support contact. Any other mode steps a confirmation state forward.
 */
package app.ui.support

import app.pelnomex.support.ConnectivityUtils
import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.support.Contact as ContactItem
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/** Merged zero-argument callbacks, selected by [mode]. */
internal class SupportActionHandler(
    private val first: Any?,
    private val mode: Int,
    private val second: Any?,
    private val third: Any?,
) : () -> Any? {

    /**
     * Builds the mode 1 form: the descriptor goes in the third slot, which is the only slot that
     * branch reads.
     */
    constructor(
        descriptor: AbstractTypeParameterDescriptor,
        storageManager: StorageManager,
        supertypeLoopChecker: SupertypeLoopChecker,
    ) : this(storageManager, 1, supertypeLoopChecker, descriptor)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (mode) {
        1 -> (third as AbstractTypeParameterDescriptor).typeConstructor
        0 -> {
            first as ContactItem
            // For the "faq" action the extra callback runs first, then openAction runs as well.
            if (first.action == "faq") (second as () -> Any?)()
            ConnectivityUtils.openAction(third as Context, first.action)
            Unit
        }
        else -> {
            // The message state is compared with one fixed value. On a match, both states are set
            // to new fixed values. Otherwise the callback receives true.
            val state = first as MutableState<Int>
            // Advances to the next message on the first press, otherwise confirms
            if (state.value == 2131886676) {
                state.value = 2131886677
                (second as MutableState<Int>).value = 2131886233
            } else {
                (third as (Boolean) -> Unit)(true)
            }
            Unit
        }
    }
}
