package comments

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel

/** Keeps the comment field's text in the title page's state. */
object CommentInputHandler {
    fun handle(viewModel: MovieDetailViewModel, text: String) {
        viewModel.state.value = viewModel.state.value.copy(comment = text)
    }
}
