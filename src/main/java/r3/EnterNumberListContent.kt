/*
 * Wraps EnterNumberViewModel as a one-argument function whose role is fixed by index: 0 adds an
 * item to a LazyListScope, and any other value passes the given text to the view model.
 */
package r3

import kotlin.jvm.functions.Function1 as l
import androidx.compose.foundation.lazy.LazyListScope
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel

class EnterNumberListContent(
    val viewModel: EnterNumberViewModel,
    val index: Int
) : l<Any, Any> {

    /**
     * Always returns Unit. An argument of the wrong type for the index throws ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (index) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.item(content = enterNumberMessageDescription(viewModel))
            }

            else -> {
                val value = (p1) as String
                viewModel.onIntent(OnChangeNumber(value))
            }
        }
        return Unit
    }
}
