/*
 * Gives Media3 ad playback the PlayerView itself as the view group that holds the ad UI.
 */
package ir.tapsell.mediation.adapter.legacy

import android.view.ViewGroup
import androidx.media3.common.AdViewProvider
import androidx.media3.ui.PlayerView

class PlayerAdViewProvider(private val playerView: PlayerView) : AdViewProvider {
    override fun getAdViewGroup(): ViewGroup {
        return playerView
    }
}
