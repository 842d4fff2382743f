/*
 * A BaseResultItem variant carrying an item's id, type string and title.
 */
package app.results

data class OnTypedItemClick(val id: String, val type: String, val title: String) : BaseResultItem()
