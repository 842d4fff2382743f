/*
 * Movie-detail event carrying a genre's id and title.
 */
package events

import support.MovieDetailEvent

data class GenreClick(
    val genreId: String,
    val genreTitle: String
) : MovieDetailEvent()
