/*
 * List item holding comment section data; its toString prints the name Comment.
 */
package app.compose.lambdas2

import app.comments.CommentSectionData

internal data class Comment2(val data: CommentSectionData) : ListItem() {
    override fun toString(): String = "Comment(data=$data)"
}
