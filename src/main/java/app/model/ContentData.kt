/*
 * Holds one content item's id, title, image, imdb text and series flag.
 */
package app.model

data class ContentData(
    val id: String,
    val title: String,
    val image: String,
    val imdb: String,
    val isSeries: Boolean
)
