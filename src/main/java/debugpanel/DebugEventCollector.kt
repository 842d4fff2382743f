/*
 * Turns each panel action the panel's flow emits into a side effect: a copy goes to the Compose
 * clipboard and is confirmed with a short toast, and a play request opens the player through
 * PlayerLauncher with a fixed movie entry built from the action's url.
 */
package debugpanel

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.debugpanel.Copy
import app.debugpanel.PanelAction
import app.debugpanel.PlayVideo
import app.pelnomex.support.PlayerLauncher
import com.pelnomex.app.player_v2.PlayerData
import kotlinx.coroutines.flow.FlowCollector

/** Carries out the debug panel's actions: copies text to the clipboard, plays the test stream. */
class DebugEventCollector(
    private val clipboardManager: ClipboardManager,
    private val context: Context,
) : FlowCollector<PanelAction> {

    override suspend fun emit(value: PanelAction) {
        // Only Copy and PlayVideo are handled, and any other action passes with no effect.
        when (value) {
            is Copy -> {
                // The text goes in as an AnnotatedString with no styles.
                clipboardManager.setText(AnnotatedString(value.data))
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
            }

            is PlayVideo -> PlayerLauncher.launch(
                context,
                PlayerData(
                    id = "debug",
                    title = "Test stream",
                    videoUri = value.url,
                    subtitleUri = null,
                    genres = "",
                    type = PlayerData.Type.MOVIE,
                    playSource = "debug_panel",
                ),
            )
        }
    }
}
