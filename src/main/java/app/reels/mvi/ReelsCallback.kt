/*
 * Turns each screen event into a ReelsViewModel dispatch. The branch value picks which event a
 * given instance handles.
 */
package app.reels.mvi

import android.content.Context
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import androidx.media3.ui.PlayerView
import com.pelnomex.app.ui_reels.ReelsSettingsSection
import com.pelnomex.app.ui_reels.ReelsViewModel
import app.tracks.MediaTrack
import app.tracks.VideoTrack

// One class serves several screen callbacks; branch selects which one this instance is.
class ReelsCallback(private val viewModel: ReelsViewModel, private val branch: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Branches 0 to 3 are fixed, and any other value means subtitle selection. Each cast
        // throws ClassCastException if the value has the wrong type.
        when (branch) {
            0 -> viewModel.dispatch(ShowSettingsSection(value as ReelsSettingsSection))
            1 -> viewModel.dispatch(SelectQuality(value as VideoTrack))
            2 -> viewModel.dispatch(SelectAudio(value as MediaTrack))
            // Branch 3 builds a view from a Context and returns it. Every other branch returns
            // Unit.
            3 -> {
                val ctx = value as Context
                val playerView = PlayerView(ctx)
                // The built-in controller is turned off, and zoom mode fills the view by cropping.
                // The view uses the view model's shared player.
                playerView.useController = false
                playerView.resizeMode = RESIZE_MODE_ZOOM
                playerView.player = viewModel.playerHolder.player
                return playerView
            }
            else -> viewModel.dispatch(SelectSubtitle(value as MediaTrack))
        }
        return Unit
    }
}
