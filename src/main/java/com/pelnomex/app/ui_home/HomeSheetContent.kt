/*
 * Shows the quick-view sheet for the title the home state last marked. Before any title is marked
 * it draws a 1 dp placeholder. After that it shows a spinner, the error view with retry, or
 * MovieBottomSheet once the sheet view model has loaded. The sheet view model is obtained from
 * Koin under a key built from the item id, so each title has its own instance. One-off events from
 * it are collected in a LaunchedEffect: play events go to the play handler and errors become a
 * toast. The close button and genre taps hide the sheet through the given scope.
 */
package com.pelnomex.app.ui_home

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.PageErrorStateView
import com.pelnomex.app.api_pelnomex.entity.Tags
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheet
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheetViewModel
import home2.Genre2
import home2.HomeActionInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.FailedContent
import model.LoadedContent
import model.PlayIntent
import model.PlayVideoEvent
import model.RetryIntent
import model.ShowErrorEvent
import model.ToggleWatchListIntent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import com.pelnomex.app.api_pelnomex.movie_detail.Genre as EpisodeDomainItem

/**
 * The home quick-view sheet of the long-pressed card: one view model per title (keyed by its id),
 * built with the id and type the home state holds.
 */
@Composable
fun HomeSheetContent(
    sheetState: ModalBottomSheetState,
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    onOpenCategoryContent: (Any?) -> Unit,
    context: Context,
    onWatchClick: (String, String, String, String?, Tags.RunningTime?, List<EpisodeDomainItem>?, Long) -> Unit,
    onNavigateToSeries: (String, String) -> Unit,
    onNavigateToMovie: (String, String) -> Unit
) {
    val homeState = viewModel.getState().value
    // Before the first long press there is no title; the sheet is hidden then.
    if (homeState.bottomSheetItemId.isEmpty()) {
        // Because this returns before koinViewModel is called, no sheet view model is created or
        // keyed while the id is empty.
        Box(Modifier.fillMaxWidth().height(1.dp))
        return
    }
    // The parameters come from HomeActionInvoker, given the home view model and 1, and the result
    // is cast to ParametersHolder.
    val sheetViewModel: MovieBottomSheetViewModel = koinViewModel(
        key = "home_sheet_" + homeState.bottomSheetItemId,
        parameters = { HomeActionInvoker(viewModel, 1).invoke() as ParametersHolder }
    )
    // Both handlers are remembered against the sheet view model, so they are rebuilt only when
    // another title's view model is in use.
    val onPlay = remember(sheetViewModel) { PlayClickHandler(viewModel, scope, onWatchClick, context, sheetState) }
    val onMore = remember(sheetViewModel) { BottomSheetToggleHandler(onNavigateToMovie, onNavigateToSeries, scope, sheetState) }

    // Collection restarts when the sheet view model changes, and the previous collector is
    // cancelled, so events from an earlier title are not handled here.
    LaunchedEffect(sheetViewModel) {
        sheetViewModel.actions.collect { event ->
            when (event) {
                is PlayVideoEvent -> {
                    // The genres come from the loaded page when there is one, and are null
                    // otherwise. The running-time argument is always passed as null.
                    val movie = (sheetViewModel.uiState.value.contentState.content as? LoadedContent)?.movie
                    onPlay(event.id, event.url, event.title, event.posterUrl, null, movie?.genres, event.startPosition)
                }
                is ShowErrorEvent ->
                    Toast.makeText(context, context.getString(R.string.player_error_playback_message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Reading uiState.value during composition makes the sheet redraw whenever the view model
    // replaces its state.
    val sheet = sheetViewModel.uiState.value
    when (val content = sheet.contentState.content) {
        is LoadedContent -> MovieBottomSheet(
            modifier = Modifier.fillMaxWidth().testTag("home_sheet"),
            onCloseClick = { scope.launch { hideHomeSheet(sheetState) } },
            onGenreClick = { genreId ->
                // The category screen opens genres as the home genre shortcuts do, with the sheet's tab type.
                content.movie.genres.firstOrNull { it.id == genreId }?.let { genre ->
                    scope.launch { hideHomeSheet(sheetState) }
                    // The category gets the genre's id, name and image from the sheet's page, the
                    // home state's bottomSheetItemType, and an empty deep link.
                    onOpenCategoryContent(Genre2(genre.id, genre.name, genre.imageUrl, homeState.bottomSheetItemType, ""))
                }
            },
            onWatchClick = { sheetViewModel.onIntent(PlayIntent) },
            onMoreClick = { onMore(content.movie.id, content.movie.isMovie) },
            movie = content.movie,
            isLoadingVideo = sheet.isLoadingVideo,
            onWatchListClick = { sheetViewModel.onIntent(ToggleWatchListIntent(it)) }
        )
        is FailedContent -> Box(Modifier.fillMaxWidth().background(Color(0xFF17121E)).padding(24.dp)) {
            // Retry sends RetryIntent, which resets the view model to LoadingContent, so the
            // spinner branch shows until the new load ends.
            PageErrorStateView(
                error = content.error,
                onRetry = { sheetViewModel.onIntent(RetryIntent) },
                modifier = Modifier.align(Alignment.Center).testTag("home_sheet_error")
            )
        }
        else -> Box(Modifier.fillMaxWidth().height(240.dp).background(Color(0xFF17121E)), contentAlignment = Alignment.Center) {
            // This branch covers every content that is neither loaded nor failed, including the
            // initial LoadingContent.
            CircularProgressIndicator(modifier = Modifier.testTag("home_sheet_loading"))
        }
    }
}
