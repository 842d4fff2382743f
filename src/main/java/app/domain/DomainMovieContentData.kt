/*
 * Per-movie content state; only trailerLink has a default, so every other argument, even a
 * nullable one, must be given.
 */
package app.domain

internal data class DomainMovieContentData(
    val isFavorite: Boolean,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val description: String,
    val trailerLink: String? = null,
    val download: DomainDownloadList?,
    val link: String,
    val age: Int?,
    val myRate: Int?,
)
