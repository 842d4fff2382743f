package state

/** One category or genre as the TV category page shows it. */
data class CategoryUi(val id: String, val title: String, val image: String?)
