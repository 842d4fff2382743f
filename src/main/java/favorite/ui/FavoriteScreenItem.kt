/*
 * Holds one favourite entry's display fields as strings, compared by value.
 */
package favorite.ui

data class FavoriteScreenItem(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val type: String,
)
