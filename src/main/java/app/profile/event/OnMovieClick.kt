package app.profile.event

/** A movie of a content row was tapped: its id, category id, the screen it was opened from and the comma-joined trail. */
data class OnMovieClick(
    val id: String,
    val categoryId: Int,
    val from: String,
    val trail: String,
)
