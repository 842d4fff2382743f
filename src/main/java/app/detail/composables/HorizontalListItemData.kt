/*
 * One cast entry; a null role hides HorizontalItem's role line.
 */
package app.detail.composables

data class HorizontalListItemData(
    val id: String,
    val title: String,
    val image: String,
    val role:String?
)
