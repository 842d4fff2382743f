/*
 * Shows one artist's page. It writes the given id into the view model's state, asks the view model
 * to load, and renders a header plus a grid of the artist's titles inside PageContent, which also
 * offers a retry. Taps on titles go to the view model as intents. The navigation actions it emits
 * come back through a collector that calls onMovieClick.
 */
package com.pelnomex.app.ui_artist.ui

import android.content.res.Configuration
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.movie.detail.MovieDetailItem
import app.movie.detail.MovieDetailItemData
import app.screen.state.OnItemClick
import app.screen.state.ArtistIntent
import app.screen.state.ArtistState
import app.ui.header.PageContent
import com.pelnomex.app.ui_artist.ui.composable.Header
import org.koin.androidx.compose.koinViewModel

@Composable
fun ArtistScreen(
    id: String,
    viewModel: ArtistViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onMovieClick: (String, Boolean) -> Unit
) {
    // Keyed on Unit, so the collector starts once when the screen enters composition and then
    // forwards each emitted action's id and series flag to the caller.
    LaunchedEffect (Unit) {
        viewModel.actions.collect { action ->
            onMovieClick(action.id, action.isSeries)
        }
    }
    // These two steps run on every recomposition. loadData ignores repeat calls while its lock is
    // set, so only the first pass or a retry starts a load.
    viewModel.state.value = viewModel.state.value.copy(id = id)
    viewModel.loadData()

    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    val state = viewModel
        .state
        .value
        .contentState
        .state

    PageContent (
        state = state,
        onRetry = { viewModel.onIntent(ArtistIntent.LoadArtist) }
    ) {
        Header(
            data = (viewModel.state.value.contentState.state as ArtistState).header,
            isPortrait = isPortrait,
            onBackClick = onBackClick
        )
        // The artist's titles; a tap opens the title's page through ItemClick.
        LazyVerticalGrid(columns = GridCells.Adaptive(120.dp)) {
            // The enclosing grid fits as many columns of at least 120dp as the width allows, for
            // example 3 columns on a 360dp-wide screen. Each item's test tag is built from the
            // title's id.
            items((viewModel.state.value.contentState.state as ArtistState).content) { movie ->
                MovieDetailItem(
                    modifier = Modifier.testTag("artist_movie_item_${movie.id}"),
                    item = MovieDetailItemData(movie.id, movie.title, movie.image, null, movie.isSeries, false, false),
                    onItemClick = { viewModel.onIntent(OnItemClick(movie.id, movie.title, movie.isSeries)) },
                    onItemLongClick = {},
                )
            }
        }
    }
}
