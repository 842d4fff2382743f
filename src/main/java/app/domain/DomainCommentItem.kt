/*
 * Immutable comment record; userImage defaults to null when no avatar is given.
 */
package app.domain

internal data class DomainCommentItem(
    val id: String,
    val userName: String,
    val comment: String,
    val date: String,
    val userImage: String? = null,
)
