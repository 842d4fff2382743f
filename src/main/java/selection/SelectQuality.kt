package selection

import quality.VideoQuality

/**
 * The quality whose label is the saved [preferred] one (case is ignored), or null when nothing
 * was saved or no quality carries that label.
 */
fun selectQuality(preferred: String?, qualities: List<VideoQuality>): VideoQuality? {
    if (preferred.isNullOrEmpty()) return null
    return qualities.firstOrNull { it.title.equals(preferred, ignoreCase = true) }
}
