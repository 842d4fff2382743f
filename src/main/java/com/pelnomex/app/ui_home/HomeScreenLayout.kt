/*
 * Hosts the home screen inside a modal bottom sheet layout, sharing one view model, coroutine
 * scope and context between the sheet content and the main content. The sheet state is created
 * here and handed both to the sheet content and to a sheet-effect collector that starts once when
 * the screen enters composition.
 */
package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.pelnomex.app.api_pelnomex.entity.Tags
import com.pelnomex.app.api_pelnomex.movie_detail.Genre as EpisodeDomainItem
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeScreen(
    viewModel: HomeViewModel = koinViewModel(),
    onNavigateToMovie: (String, String) -> Unit,
    onHorizontalListDeeplinkClick:(Any?) -> Unit,
    onOpenCategoryContent: (Any?) -> Unit,
    onNavigateToSeries: (String, String) -> Unit,
    onWatchClick: (String, String, String, String?, Tags.RunningTime?, List<EpisodeDomainItem>?, Long) -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Starts hidden, accepts every requested state change, and skips the half-expanded stop, so
    // opening goes straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )

    // Keyed on Unit, this runs once while HomeScreen stays composed and is cancelled when it
    // leaves.
    LaunchedEffect(Unit) {
        collectHomeSheetEffects(viewModel, sheetState)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            HomeSheetContent(
                sheetState = sheetState,
                viewModel = viewModel,
                scope = scope,
                onOpenCategoryContent = onOpenCategoryContent,
                context = context,
                onWatchClick = onWatchClick,
                onNavigateToSeries = onNavigateToSeries,
                onNavigateToMovie = onNavigateToMovie
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent
    ) {
        // Movie and series navigation callbacks are passed through unchanged under the content's
        // click names.
        HomeScreenContent(
            viewModel = viewModel,
            scope = scope,
            onMovieClick = onNavigateToMovie,
            onSeriesClick = onNavigateToSeries,
            context = context,
            onOpenCategoryContent = onOpenCategoryContent,
            onHorizontalListDeeplinkClick = onHorizontalListDeeplinkClick
        )
    }
}
