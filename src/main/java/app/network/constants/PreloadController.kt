/*
 * Builds a player and a preload manager from one DefaultPreloadManager builder. The status control
 * preloads the first 3000 ms of the two items after currentIndex and nothing for other indexes.
 * The player loops one item and does not start on its own.
 */
package app.network.constants

import android.app.Application
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl

@OptIn(UnstableApi::class)
class PreloadController(application: Application) {
    /**
     * At -1, the items at indexes 0 and 1 are the ones preloaded.
     */
    var currentIndex: Int = -1
    val player: ExoPlayer
    val preloadManager: DefaultPreloadManager

    init {
        val targetPreloadStatusControl =
            TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> { index ->
                if (index in (currentIndex + 1)..(currentIndex + 2)) {
                    DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(3000L)
                } else {
                    null
                }
            }
        val builder = DefaultPreloadManager.Builder(application, targetPreloadStatusControl)
        player = builder.buildExoPlayer(
            ExoPlayer.Builder(application)
        ).apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = false
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        preloadManager = builder.build()
    }
}
