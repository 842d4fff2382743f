package support

/** The player's names for the server's download qualities: 480 becomes 480p, bluray Bluray. */
object LinkLabels {
    @JvmStatic
    fun label(quality: String): String = when (quality) {
        "360" -> "360p"
        "480" -> "480p"
        "720" -> "720p"
        "1080" -> "1080p"
        "1080hq" -> "1080HQ"
        "bluray" -> "Bluray"
        else -> quality
    }
}
