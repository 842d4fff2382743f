package quality

/**
 * One playable quality: its picture height, its place in the quality order (360p = 0 …
 * Bluray = 5, unknown = -1), its label and its address.
 */
data class VideoQuality(
    val height: Int,
    val trackIndex: Int,
    val title: String,
    val url: String,
) {
    companion object {
        /** The automatic entry, shown while no quality was chosen. */
        fun defaultQuality(): VideoQuality = VideoQuality(0, -1, "auto", "")
    }
}
