/*
 * Forwards player events into the view model's tracks and buffering state.
 */
package app.reels.mvi

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.pelnomex.app.ui_reels.ReelsViewModel

class ReelsPlayerListener(private val viewModel: ReelsViewModel) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        viewModel.updateQualityOptions()
    }

    /**
     * isBuffering is true only for STATE_BUFFERING, so ready, idle and ended all clear it. The
     * cast assumes state holds a ReelsViewState.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val cur = viewModel.state.value as ReelsViewState
        viewModel.state.value =
            cur.copy(isBuffering = state == Player.STATE_BUFFERING)
    }
}
