/*
 * Fetches a movie or series page through the detail repository's API and flattens it into a
 * MovieItem for the quick-view sheet. Both load methods hand requestAndMapNew an API call and a
 * mapper. Each mapper pulls base details, metadata and user interactions out of its response shape
 * and passes them to toMovieItem. The series path has no length field to read, so it always passes
 * a null duration.
 */
package com.pelnomex.app.ui_home.usecase

import com.pelnomex.app.api_pelnomex.movie_detail.model.BaseDetails
import com.pelnomex.app.api_pelnomex.movie_detail.model.CrewDetail
import com.pelnomex.app.api_pelnomex.movie_detail.model.UserInteractions
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import com.pelnomex.app.data.movie_detail.requestAndMapNew
import com.pelnomex.app.data.repository.movies.MovieRepository
import model.MovieItem
import result.BaseResult

class GetMovieUseCase(
    private val movieRepository: MovieRepository,
    private val detailsRepository: MovieDetailRepository
) {
    /** The movie's page (v2/page/{id}) as the quick-view sheet shows it. */
    suspend fun loadMovie(id: String): BaseResult<MovieItem> = requestAndMapNew(
        apiCall = { detailsRepository.api.getMovieV2(id) },
        mapper = { dto ->
            val movie = dto.data.movieModel
            val meta = movie.metadata
            toMovieItem(
                movie.baseDetails, meta.genres, meta.imdbRate, meta.productionYear, meta.ageRate,
                meta.movieLength, meta.directors, meta.actors, movie.userInteractions, isMovie = true
            )
        }
    )

    /** The series' page (v2/page/{id}) as the quick-view sheet shows it. */
    suspend fun loadSeries(id: String): BaseResult<MovieItem> = requestAndMapNew(
        apiCall = { detailsRepository.api.getSeriesV2(id) },
        mapper = { dto ->
            val series = dto.data.series
            val meta = series.metadata
            toMovieItem(
                series.baseDetails, meta.genres, meta.imdbRate, meta.productionYear, meta.ageRate,
                null, meta.directors, meta.actors, series.userInteractions, isMovie = false
            )
        }
    )

    /**
     * Builds a MovieItem from loose fields and substitutes defaults for nulls. Missing genres give
     * empty lists, a missing IMDb rate gives an empty string, and missing user interactions mean
     * the item is not on the watchlist. Only the first director is kept. Actors are joined with an
     * Arabic comma, or left null when the list is empty or absent. For example, an imdbRate of 7.5
     * becomes "7.5".
     */
    private fun toMovieItem(
        base: BaseDetails,
        genres: List<Genre>?,
        imdbRate: Double?,
        year: Int?,
        ageRate: String?,
        duration: String?,
        directors: List<CrewDetail>?,
        actors: List<CrewDetail>?,
        user: UserInteractions?,
        isMovie: Boolean
    ) = MovieItem(
        id = base.programId,
        fileName = base.title,
        posterUrl = base.image,
        unrealDebridIds = genres.orEmpty().map { it.name },
        genres = genres.orEmpty(),
        imdb = imdbRate?.toString().orEmpty(),
        year = year,
        ageRate = ageRate,
        duration = duration,
        synopsis = base.description,
        director = directors?.firstOrNull()?.name,
        actors = actors?.takeIf { it.isNotEmpty() }?.joinToString("، ") { it.name },
        isOnWatchList = user?.isFavorite ?: false,
        isMovie = isMovie
    )
}
