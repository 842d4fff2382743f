package com.pelnomex.app.ui_artist.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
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
    // Keyed on Unit, so collection starts once for the screen's lifetime and each posted action
    // opens the movie page.
    LaunchedEffect (Unit) {
        viewModel.actions.collect { action ->
            onMovieClick(action.id, action.isSeries)
        }
    }
    // This runs on every recomposition, but loadData only starts a load while loadLocked is false,
    // so repeated calls do nothing.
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
    }
}
