package comments

import app.errors.UiIntent

/** What the all-comments screen asks of its view model. */
sealed class CommentsIntent : UiIntent {
    /** The typed comment changed. */
    data class OnAddCommentChange(val value: String) : CommentsIntent()

    /** Send the typed comment. */
    object CommentsEvent : CommentsIntent()
}
