/*
 * Search intent with a clicked item's id, title, series flag and position.
 */
package app.search.state

data class OnItemClick(
    val id: String,
    val title: String,
    val isSeries: Boolean,
    val position: Int
) : SearchIntent()
