/*
 * Holds a category's id and title, with an optional image string.
 */
package app.tv.category

data class CategoryItemData(
    val id: String,
    val title: String,
    val image: String?,
)
