package app.tracks

/**
 * Available audio and text tracks in the current player.
 *
 * @property audio Audio tracks.
 * @property text Subtitle tracks with "Off" as the first item.
 */
data class MediaTracks(val audio: List<MediaTrack>, val text: List<MediaTrack>) {
    companion object {
        /**
         * Shared instance that has no audio tracks and no Off entry.
         */
        val EMPTY = MediaTracks(emptyList(), emptyList())
    }
}
