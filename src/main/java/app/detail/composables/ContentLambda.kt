/*
 * Builds composable lambdas instead of drawing directly, so callers can pass them as content to a
 * column-scoped sheet, a lazy list item or a slot that receives a list. The sort sheet content
 * only reports a choice through draw. The header item turns every header action into an intent
 * passed to MovieDetailViewModel.processIntent. The artist grid puts the untyped items into a
 * six-column LazyVerticalGrid whose cells come from ListContentLambda. Each lambda captures its
 * arguments when it is built, so the wishlist toggle sends the opposite of header.isWishList as it
 * was at that moment. A download intent is sent only when the clicked data has non-null
 * downloadItems.
 */
package app.detail.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import app.event.OnDownloadMovie
import app.event.OnGenreClick
import app.event.WishListEvent
import app.ui.MovieHeaderData
import app.ui.movieDetailHeader as MovieHeaderInfo
import app.detail.about.ListContentLambda
import app.chips.divider
import app.chips.header
import app.chips.radioRow
import event.OnBackClick
import event.OnBugReportClick
import event.OnShareClick
import event.OnWatchButtonClick

// Body of the sort sheet: title header followed by the ascending/descending choices
fun sortSheetContent(
    subtitle: String,
    descending: Boolean,
    draw: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    header(title = stringResource(R.string.sort_sheet_title))
    Text(subtitle, color = Color.White, modifier = Modifier.padding(horizontal = 24.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        // Ascending is selected when descending is false, so descending true means
        // descending. Each row reports its choice to draw as the literal "asc" or "desc".
        radioRow(
            title = stringResource(R.string.sort_first_to_last),
            selected = !descending,
            onSelect = { draw("asc") },
            modifier = Modifier.testTag("detail_sort_ascending")
        )
        // The divider sits between the two choices, so the sheet shows exactly two rows with one
        // separator.
        divider(null)
        // The two selected flags are complements, so exactly one row is marked. Tapping a row does
        // not change descending here. The mark moves only when the caller rebuilds this lambda
        // with a new value, for example passing descending = true after draw("desc").
        radioRow(
            title = stringResource(R.string.sort_last_to_first),
            selected = descending,
            onSelect = { draw("desc") },
            modifier = Modifier.testTag("detail_sort_descending")
        )
    }
}

// Header item of the movie detail list
fun movieHeaderItemContent(
    viewModel: MovieDetailViewModel,
    header: MovieHeaderData,
    state: Boolean
): @Composable LazyItemScope.() -> Unit = {
    MovieHeaderInfo(
        header,
        state,
        false,
        { viewModel.processIntent(OnWatchButtonClick) },
        { data -> data.downloadItems?.let { viewModel.processIntent(OnDownloadMovie(it)) } },
        { viewModel.processIntent(OnBackClick) },
        { viewModel.processIntent(OnShareClick) },
        { viewModel.processIntent(OnBugReportClick) },
        { viewModel.processIntent(WishListEvent(!header.isWishList)) },
        { genre -> viewModel.processIntent(OnGenreClick(genre)) }
    )
}

// Grid of artists shown once the artist data is loaded
fun artistGridContent(
    canContinuePlayback: Boolean,
    onDismiss: () -> Unit,
    artistViewModel: ArtistViewModel
): @Composable (List<*>) -> Unit = { items ->
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        modifier = Modifier
            .fillMaxSize()
            .testTag("artist_grid"),
        content = ListContentLambda(
            items,
            canContinuePlayback,
            onDismiss,
            artistViewModel
        )
    )
}
