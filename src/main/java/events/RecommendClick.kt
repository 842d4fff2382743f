/*
 * Movie-detail event carrying a recommended item's id and title.
 */
package events

import support.MovieDetailEvent

data class RecommendClick(
    val recommendId: String,
    val recommendTitle: String
) : MovieDetailEvent()
