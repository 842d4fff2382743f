/*
 * Groups the comments for one movie, identified by movieId.
 */
package app.domain

internal data class DomainCommentSectionData(
    val movieId: String,
    val comments: List<DomainCommentItem>,
)
