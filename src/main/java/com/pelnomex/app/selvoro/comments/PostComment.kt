package com.pelnomex.app.selvoro.comments

/** Sends [comment] for the screen's title and reports the outcome to the screen. */
suspend fun postComment(viewModel: CommentsVM, comment: String) = AddCommentAction(viewModel, comment).run()
