package state

import app.movie.detail.MovieDetailItemData
import app.search.state.OnItemClick
import com.pelnomex.app.ui_search.search.SearchViewModel

/** Opens the search result [item] shown at [position]; [kind] 0 is the result card's own click. */
class SearchResultClickAction(
    private val position: Int,
    private val kind: Int,
    private val viewModel: SearchViewModel,
    private val item: MovieDetailItemData,
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntent(OnItemClick(item.id, item.title, item.isSeries, position))
    }
}
