package app.domain

import com.pelnomex.app.domains.movie_detail.model.DomainMediaType

/**
 * Only genres, mediaType, the three flags, id and title are required; every other field may be
 * null and needs a fallback.
 */
internal data class DomainMovieHeaderData(
    val id: String,
    val title: String,
    val englishTitle: String?,
    val ageRate: String?,
    val logoSubtitle: String?,
    val image: String?,
    val backgroundImage: String?,
    val year: String?,
    val imdbRate: String?,
    val duration: String?,
    val genres: List<DomainGenre>,
    val mediaType: DomainMediaType,
    val countyCreated: String?,
    val rates: Double?,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val isFavorite: Boolean,
    val downloadItems: DomainDownloadList?,
)
