/*
 * Forwards a scanner callback value to the view model as an intent: primitiveCode 0 casts it to a
 * Rect for OnTargetRectChange, any other code to a String for OnCodeInputChange.
 */
package app.ui.composables

import androidx.compose.ui.geometry.Rect
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel

class ScannerCallback(
    val viewModel: ScannerViewModel,
    val primitiveCode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (primitiveCode) {
            0 -> viewModel.onIntent(OnTargetRectChange(value as Rect))
            else -> viewModel.onIntent(OnCodeInputChange(value as String))
        }
    }
}
