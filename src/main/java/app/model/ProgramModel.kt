/*
 * Holds one program's id, title, numeric imdb value, image and type string.
 */
package app.model

data class ProgramModel(
    val id: String,
    val title: String,
    val imdb: Float,
    val image: String,
    val type: String
)
