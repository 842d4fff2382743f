/*
 * A BaseCategoryItem variant carrying an item's id and title strings.
 */
package app.category

data class OnItemClick(val id: String, val title: String) : BaseCategoryItem()
