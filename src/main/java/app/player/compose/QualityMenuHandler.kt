/*
 * Click handler used as a one-argument function for the quality menu. It casts the argument to an
 * Option, reports a "ChangeQuality" action and event, and then passes the option on. After that it
 * rebuilds the quality options from the player, context, video URL and download links, stores
 * them, and returns the menu to MAIN_MENU.
 */
package app.player.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import app.player.options.TrackOption as QualityOptions
import app.player.options.Option as VideoOption
import app.player.options.buildOptions
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks

/**
 * Applies a picked video quality, rebuilds the quality options and returns to the main menu.
 */
internal class QualityMenuHandler(
    val onAction: (String, String?, String?) -> Unit,
    val onEvent: (String) -> Unit,
    val onOptionPicked: (VideoOption) -> Unit,
    val player: ExoPlayer,
    val context: Context,
    val videoUrl: String,
    val qualities: List<DownloadLinks>,
    val onQualityState: (QualityOptions) -> Unit,
    val onStateChanged: (VideoSettingsState) -> Unit,
    val qualityState: MutableState<QualityOptions?>,
    val menuState: MutableState<VideoSettingsState?>
) : (Any?) -> Unit {
    override fun invoke(it: Any?): Unit {
        // A null or non-Option argument makes this cast throw before any callback runs.
        val option = it as VideoOption
        onAction("ChangeQuality", null, null)
        onEvent("ChangeQuality")
        onOptionPicked(option)
        // The options are built only after the pick callback has run.
        val qualityOptions = buildOptions(player, context, videoUrl, qualities)
        // Each state is written to its MutableState before the matching callback is told.
        qualityState.value = qualityOptions
        onQualityState(qualityOptions)
        menuState.value = VideoSettingsState.MAIN_MENU
        onStateChanged(VideoSettingsState.MAIN_MENU)
    }
}
