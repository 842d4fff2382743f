/*
 * Fills a lazy grid with an artist's titles. When invoked with the grid scope, it adds one item
 * per title. A tap on an item sends an item-click intent to the artist view model, carrying the
 * title's id, name and series flag.
 */
package app.detail.about

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.movie.detail.MovieDetailItem
import app.movie.detail.MovieDetailItemData
import app.screen.state.OnItemClick
import artist.ArtistMovieData
import com.pelnomex.app.ui_artist.ui.ArtistViewModel

/** The artist grid's cells: one card per title of [items]; a tap opens the title through the view model. */
class ListContentLambda(
    private val items: List<*>,
    private val showRefreshButton: Boolean,
    private val onHeaderClick: () -> Unit,
    private val viewModel: ArtistViewModel,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Only ArtistMovieData entries become cells, and any other element of the untyped list is
        // dropped. A list that is empty or holds no such entries therefore adds no cells.
        scope.items(items.filterIsInstance<ArtistMovieData>()) { movie ->
            MovieDetailItem(
                Modifier.testTag("artist_movie_item_${movie.id}"),
                MovieDetailItemData(movie.id, movie.title, movie.image, null, movie.isSeries, false, false),
                { viewModel.onIntent(OnItemClick(movie.id, movie.title, movie.isSeries)) },
                {}
            )
        }
    }
}
