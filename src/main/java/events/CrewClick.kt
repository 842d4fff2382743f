package events

import support.MovieDetailEvent

/**
 * رویدادهای جزئیات تماشا
 */
data class CrewClick(
    val actorId: String,
    val actorTitle: String,
    val role: String?
) : MovieDetailEvent()
