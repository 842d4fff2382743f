/*
 * Holds one comment's text, its date-time string and its user, all as plain strings.
 */
package app.comments

data class CommentSectionItemData(
    val comment: String,
    val dateTime: String,
    val user: String,

    )
