package app.profile.event

/** A title of a collection's content list: its id, its category ("series" or another) and category id. */
data class Content(
    val id: String,
    val category: String,
    val categoryId: Int,
)
