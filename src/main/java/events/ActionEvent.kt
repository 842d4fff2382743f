/*
 * Movie-detail event pairing an action with the episode id it applies to.
 */
package events

import support.MovieDetailEvent
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions

/**
 * رویدادهای جزئیات تماشا
 */
data class ActionEvent(
    val episodeId: String,
    val action: MovieDetailActions
) : MovieDetailEvent() {
    /**
     * Builds the event with an empty episode id.
     */
    constructor(action: MovieDetailActions) : this("", action)
}
