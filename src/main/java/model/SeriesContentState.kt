package model

/** The content section of a series' title page: title, age rating and the user's reactions. */
data class SeriesContentState(
    val title: String,
    val ageRating: String?,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val isWishlisted: Boolean,
)
