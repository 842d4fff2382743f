package app.watchtime

/**
 * Playback progress and length for one id, plus flags for the rating prompt.
 */
data class WatchTime(
    val id: String,
    val watchTime: Long,
    val duration: Long,
    val isCompleted: Boolean,
    val updatedAt: Long,
    val ratingPromptPending: Boolean,
    val hasRated: Boolean
)
