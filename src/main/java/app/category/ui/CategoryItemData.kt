/*
 * Holds one category's id, title and optional image reference for display.
 */
package app.category.ui

data class CategoryItemData(
	val id : String,
	val title: String,
	val image: String?
)
