/*
 * Applies a chosen media track and then refreshes the track list state. Type 0 applies a track
 * override. Any other type applies a subtitle override, passing null when the chosen track has no
 * track group. Both branches then recollect tracks from the player using videoUrl and movieId.
 */
package app.player.options

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.tracks.MediaTrack
import app.tracks.MediaTracks
import app.tracks.applySubtitleOverride
import app.tracks.applyTrackOverride
import app.tracks.collectTracks

class TrackSelectAction(
    private val player: ExoPlayer,
    private val videoUrl: String,
    private val movieId: String,
    private val trackItemsState: MutableState<MediaTracks>,
    private val type: Int
) : (MediaTrack) -> Unit {

    override fun invoke(selected: MediaTrack) {
        when (type) {
            0 -> {
                player.applyTrackOverride(selected)
                trackItemsState.value = player.collectTracks(videoUrl, movieId)
            }
            else -> {
                val tracks = if (selected.trackGroup != null) selected else null
                player.applySubtitleOverride(tracks)
                trackItemsState.value = player.collectTracks(videoUrl, movieId)
            }
        }
    }
}
