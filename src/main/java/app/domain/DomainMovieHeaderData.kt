/*
 * Header fields for a movie's detail view: titles, posters, ratings, genres, media type, and the
 * user's like, dislike and favorite flags.
 */
package app.domain

import com.pelnomex.app.domains.movie_detail.model.DomainMediaType

/**
 * No parameter has a default, so each nullable field must still be passed, even as null.
 */
internal data class DomainMovieHeaderData(
    val contentId: String,
    val title: String,
    val englishTitle: String?,
    val ageRating: String?,
    val director: String?,
    val poster: String?,
    val smallPoster: String?,
    val releaseYear: String?,
    val imdbRating: String?,
    val duration: String?,
    val genres: List<DomainGenre>,
    val mediaType: DomainMediaType,
    val country: String?,
    val rate: Double?,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val isFavorite: Boolean,
    val download: DomainDownloadList?,
)
