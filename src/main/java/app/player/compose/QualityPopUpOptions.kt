/*
 * Shows the quality card of ComposeContentLambda in a popup that is laid out right to left.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import app.player.options.TrackOption
import app.player.options.Option as VideoOption

@Composable
fun QualityPopUpOptions(
    option: TrackOption,
    onDismiss: () -> Unit,
    onSelect: (VideoOption) -> Unit,
) {
    // Under Rtl, the card's Start alignments and arrangements place the title and rows against the
    // right edge.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Popup(onDismissRequest = onDismiss) {
            // Built through the two-argument constructor, so focused rows get no outline.
            ComposeContentLambda(option, onSelect).invoke()
        }
    }
}
