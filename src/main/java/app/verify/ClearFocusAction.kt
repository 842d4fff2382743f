/*
 * A callable that, for any mode value, clears the current focus and then sends the SubmitCode
 * intent to the view model, in that order.
 */
package app.verify

import androidx.compose.ui.focus.FocusManager
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel

class ClearFocusAction(
    val focusManager: FocusManager,
    val viewModel: VerifyViewModel,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                focusManager.clearFocus()
                viewModel.onIntent(SubmitCode)
            }

            else -> {
                focusManager.clearFocus()
                viewModel.onIntent(SubmitCode)
            }
        }
    }
}
