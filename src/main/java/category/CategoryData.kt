package category

/**
 * Represents the data needed to display a single category item.
 *
 * @property id Unique identifier of the category.
 * @property title Display title for the category.
 * @property image Optional image of the category.
 */
data class CategoryData(
    val id: String,
    val title: String,
    val image: String?,
)
