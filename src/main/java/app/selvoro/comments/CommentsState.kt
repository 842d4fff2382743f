/*
 * Comments screen state: listed items plus the pending add-comment text.
 */
package app.selvoro.comments

import app.comments.CommentSectionItemData
import app.errors.UiState

data class CommentsState(
    val items: List<CommentSectionItemData>,
    val addComment: String,
) : UiState
