/*
 * Refreshes the player's option and track states, ignoring the TrackOption argument it receives.
 * It reads the current download links, rebuilds the quality options through buildOptions, and
 * collects media tracks using movieId and title. hasLoadedTracks is set only after both states
 * have been filled.
 */
package app.player.options

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.tracks.MediaTracks
import app.tracks.collectTracks
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks

class TrackLoader(
    private val player: ExoPlayer, private val ctx: Context,
    private val videoUrl: String, private val movieId: String, private val title: String,
    private val downloadLinksState: MutableState<List<DownloadLinks>?>,
    private val videoOptionsState: MutableState<TrackOption>,
    private val tracksState: MutableState<MediaTracks>,
    private val hasLoadedTracks: MutableState<Boolean>
) : (TrackOption) -> Unit {

    override fun invoke(t: TrackOption) {
        val links = downloadLinksState.value
        videoOptionsState.value = buildOptions(player, ctx, videoUrl, links)
        tracksState.value = player.collectTracks(movieId, title)
        hasLoadedTracks.value = true
    }
}
