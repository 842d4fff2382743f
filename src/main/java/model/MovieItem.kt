package model

import com.pelnomex.app.api_pelnomex.movie_detail.Genre

/**
 * A title as the quick-view sheet shows it: fileName is its title, unrealDebridIds its genre names
 * (as the watch event sends them).
 */
data class MovieItem(
    val id: String,
    val fileName: String,
    val posterUrl: String?,
    val unrealDebridIds: List<String>,
    val genres: List<Genre>,
    val imdb: String,
    val year: Int?,
    val ageRate: String?,
    val duration: String?,
    val synopsis: String,
    val director: String?,
    val actors: String?,
    val isOnWatchList: Boolean,
    val isMovie: Boolean
) {
    companion object {
        /** The same title with its watch list flag set to isOnWatchList. */
        fun withWatchList(movie: MovieItem, isOnWatchList: Boolean): MovieItem = movie.copy(isOnWatchList = isOnWatchList)
    }
}
