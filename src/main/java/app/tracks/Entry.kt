package app.tracks

/** Container for an available ExoPlayer video [track] and its height. */
data class Entry(val height: Int, val track: VideoTrack)
