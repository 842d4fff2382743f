/*
 * Hosts the search screen. On first composition it asks the view model to load results for the
 * incoming filter model. It then starts a coroutine that passes search events to the navigation
 * and filter callbacks and to the message banner. The grid state is shared between the content and
 * a scroll watcher, and the scaffold places the banner, a floating button and the content on the
 * primary theme color.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import app.categorydetail.state.MessageBannerContent
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState
import com.pelnomex.app.domains.search.SearchFilterModel
import org.koin.androidx.compose.koinViewModel
import app.ui.theme2.PelnomexTheme

@Composable
fun SearchScreen(
    viewModel: SearchViewModel = koinViewModel(),
    model: SearchFilterModel,
    openFilterScreen: (SearchFilterModel) -> Unit,
    onItemClick: (String, Boolean) -> Unit,
    onUpdateFilterModel: (SearchFilterModel) -> Unit
) {
    // Triggers the first load only once per composition
    val initialized = remember { mutableStateOf(false) }

    // loadData runs from the composition body and is guarded by the remembered flag. A later
    // change of model passed to this screen does not reload by itself.
    if (!initialized.value) {
        initialized.value = true
        viewModel.loadData(model, null)
    }

    val context = LocalContext.current

    val messageBannerState = rememberMessageBannerHostState()

    LaunchedEffect(Unit) {
        collectSearchEvents(
            openFilterScreen, viewModel,
            onItemClick,
            onUpdateFilterModel, messageBannerState, context
        )
    }

    val toolbar = LocalTextToolbar.current
    val focusManager = LocalFocusManager.current
    val gridState = rememberLazyGridState()
    val isScrolling = gridState.isScrollInProgress

    // The key is the scroll flag, so the effect restarts each time scrolling starts or stops.
    LaunchedEffect(isScrolling) {
        clearFocusOnScroll(gridState, focusManager)
    }

    // Hides the text toolbar when the screen leaves composition or the toolbar instance changes.
    DisposableEffect(toolbar) {
        onDispose { toolbar.hide() }
    }

    Scaffold(
        snackbarHost = { MessageBannerContent(messageBannerState, 1)(it) },

        floatingActionButton = {
            FabSearchCyclic(viewModel)
        },
        backgroundColor = PelnomexTheme.colorPrimary,

        content = {
            ContentSearch(viewModel, focusManager, gridState)
        }
    )
}
