package model

/** A movie as its title page's content section shows it: title, age rating, reactions and trailer. */
data class Movie(
    val title: String,
    val ageRating: String?,
    val liked: Boolean,
    val disliked: Boolean,
    val inWishlist: Boolean,
    val trailer: Trailer,
)
