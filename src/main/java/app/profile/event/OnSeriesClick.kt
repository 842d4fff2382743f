package app.profile.event

/** A series of a content row was tapped: its id, category id and the screen it was opened from. */
data class OnSeriesClick(
    val id: String,
    val categoryId: Int,
    val from: String,
)
