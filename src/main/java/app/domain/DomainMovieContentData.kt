package app.domain

/**
 * Only trailerLink has a default; downloadItems, age and userRate may be null but must be passed.
 */
internal data class DomainMovieContentData(
    val isWishList: Boolean,
    val isLike: Boolean,
    val isDislike: Boolean,
    val description: String,
    val trailerLink: String? = null,
    val downloadItems: DomainDownloadList?,
    val link: String,
    val age: Int?,
    val userRate: Int?,
)
