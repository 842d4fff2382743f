/*
 * Pairs an item type with a payload held as Any, so reading data needs a cast chosen by type.
 */
package app.domain

import com.pelnomex.app.domains.movie_detail.model.MovieDetailItemType

internal data class DomainMovieDetailItem(
    val type: MovieDetailItemType,
    val data: Any,
)
