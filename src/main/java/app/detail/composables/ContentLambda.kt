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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import app.ui.MovieHeaderData
import app.ui.MovieHeaderInfo
import app.detail.about.ListContentLambda
import app.designsystem.divider
import app.designsystem.header
import app.designsystem.radioRow

// Body of the sort sheet: title header followed by the ascending/descending choices
fun sortSheetContent(
    subtitle: String,
    itemPlacement: Boolean,
    draw: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    header(title = stringResource(R.string.sort_sheet_title), subtitle = subtitle)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        // Ascending is selected when itemPlacement is false, so itemPlacement true means
        // descending. Each row reports its choice to draw as the literal "asc" or "desc".
        radioRow(
            label = stringResource(R.string.sort_first_to_last),
            selected = !itemPlacement,
            onClick = { draw("asc") },
            modifier = Modifier.testTag("detail_sort_ascending")
        )
        divider(null)
        // This row is selected exactly when the ascending row above is not. Both rows read the
        // same flag, so exactly one is always shown as chosen.
        radioRow(
            label = stringResource(R.string.sort_last_to_first),
            selected = itemPlacement,
            onClick = { draw("desc") },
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
    val gestural = LocalContext.current
    val uiState = viewModel.uiState.value
    MovieHeaderInfo(
        header,
        state,
        false,
        { viewModel.onPlayClick() },
        { quality -> viewModel.onDownloadClick(uiState, quality, gestural) },
        { viewModel.onBookmarkClick() },
        { viewModel.onLikeClick() },
        { viewModel.onShareClick(uiState, gestural) },
        { viewModel.onTrailerClick(header) },
        { tag -> viewModel.onTagClick(tag) }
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
