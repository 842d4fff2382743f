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
) {
    /** The watched part of the length, 0 to 1; 0 while the length is unknown. */
    fun watchProgress(): Float = if (duration > 0) (watchTime.toFloat() / duration).coerceIn(0f, 1f) else 0f
}
