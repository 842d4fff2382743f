package app.detail.about

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.movie.detail.movieDetailItem
import app.ui.header.Header
import artist.ArtistHeaderItem
import artist.ArtistListItem
import artist.ArtistMovieItem
import com.pelnomex.app.ui_artist.ui.ArtistViewModel

/**
 * Grid items of the artist screen: the artist header followed by the artist's movies.
 *
 * @param items The header and movie entries to show.
 * @param showRefreshButton Whether the header shows its refresh button.
 * @param onHeaderClick Callback for the header's button.
 * @param viewModel Handles clicks on a movie.
 */
fun LazyGridScope.artistDetailItems(
    items: List<ArtistListItem>,
    showRefreshButton: Boolean,
    onHeaderClick: () -> Unit,
    viewModel: ArtistViewModel,
) {
    // One grid cell per entry, in list order. An entry that is neither a header nor a movie still
    // takes a cell but draws nothing in it.
    items(items) { item ->
        when (item) {
            is ArtistHeaderItem -> {

                // The header fills the cell width, and its 32dp bottom padding sets the gap before
                // the first movie.
                Header(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 32.dp,
                        )
                        .testTag("artist_header"),
                    data = item.header,
                    showRefreshButton = showRefreshButton,
                    onClick = onHeaderClick
                )
            }

            is ArtistMovieItem -> {

                // Movie cells are a fixed 120dp wide. The test tag includes the movie id so tests
                // can find one movie, and the click passes the whole movie to the view model.
                movieDetailItem(
                    modifier = Modifier
                        .width(120.dp)
                        .testTag("artist_movie_item_${item.movie.id}"),
                    data = item.movie,
                    onClick = {
                        viewModel.onMovieClick(item.movie)
                    },
                    color = {}
                )

            }

        }

    }

}
