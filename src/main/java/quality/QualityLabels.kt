package quality

/**
 * Maps a download link's quality as the backend sends it ("720", "1080hq", "bluray" …) to the
 * player's resolution key ("720p", "1080HQ", "Bluray" …); an unknown quality stays as it is.
 */
object QualityLabels {
    fun label(quality: String): String = when (quality.lowercase()) {
        "360", "360p" -> "360p"
        "480", "480p" -> "480p"
        "720", "720p" -> "720p"
        "1080", "1080p" -> "1080p"
        "1080hq" -> "1080HQ"
        "bluray" -> "Bluray"
        else -> quality
    }
}
