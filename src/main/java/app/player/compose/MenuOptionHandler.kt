/*
 * Click handler used as a one-argument function for a track choice. It casts the argument to a
 * MediaTrack and passes it to the pick callback. It then sets the shared menu state to MAIN_MENU
 * and reports that same state through the navigation callback.
 */
package app.player.compose

import androidx.compose.runtime.MutableState
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import app.tracks.MediaTrack

/**
 * Applies a picked track option and returns to the main settings menu.
 */
internal class MenuOptionHandler(
    val onOptionPicked: (MediaTrack) -> Unit,
    val onNavigate: (VideoSettingsState) -> Unit,
    val menuState: MutableState<VideoSettingsState?>,
    val `$branch`: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?): Unit {
        // A null or non-MediaTrack argument makes this cast throw before any callback runs.
        val option = it as MediaTrack
        when (`$branch`) {
            0 -> {
                onOptionPicked(option)
                menuState.value = VideoSettingsState.MAIN_MENU
                onNavigate(VideoSettingsState.MAIN_MENU)
            }
            else -> {
                onOptionPicked(option)
                menuState.value = VideoSettingsState.MAIN_MENU
                onNavigate(VideoSettingsState.MAIN_MENU)
            }
        }
    }
}
