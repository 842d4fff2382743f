/*
 * Event carrying add-comment text, sent to the comments view model.
 */
package app.selvoro.comments

data class OnAddCommentChange(
    val value: String,
) : CommentsEvent()
