package app.selvoro.comments

import app.profile.event.ListItemGetter
import app.ui.support.ListItemContent
import androidx.compose.foundation.lazy.LazyListScope
import com.pelnomex.app.selvoro.comments.CommentsViewModel

/**
 * Shared comments lambda: [kind] 0 forwards the add-comment text to the view model,
 * any other value fills the comments list.
 */
class CommentsListRenderer(
    val viewModel: CommentsViewModel,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(row: Any?): Any? {
        // Kind 0 expects a String row. Any other kind expects a LazyListScope, and a different
        // type throws ClassCastException.
        when (kind) {
            0 -> viewModel.onIntent(OnAddCommentChange(row as String))
            else -> {
                val scope = row as LazyListScope
                // State is read once per call, so the count, key type and content getters all see
                // the same items list.
                val state = viewModel.state.value
                scope.items(
                    count = state.items.size,
                    key = null,
                    contentType = ListItemGetter(state.items, 5),
                    itemContent = ListItemContent(state.items, 1),
                )
            }
        }
        // Every kind returns Unit so the (Any?) -> Any? contract always gets a value.
        return Unit
    }
}
