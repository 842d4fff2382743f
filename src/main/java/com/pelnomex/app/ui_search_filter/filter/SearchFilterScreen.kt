/*
 * Renders a full-screen filter form driven by the view model's state. On first composition, the
 * incoming filter model is copied into that state and loading starts. After that, the screen reads
 * the state on each recomposition and shows the form, an error view with retry, or a spinner,
 * depending on the content state. View-model events are collected once and routed to the caller's
 * back and submit callbacks. A modal bottom sheet shares its sheet state, open flag and coroutine
 * scope with the form items.
 */
package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.pelnomex.app.domains.search.SearchFilterModel
import app.ui.theme.PageErrorStateView
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.search.state2.ErrorState
import app.search.state2.LoadingState
import app.search.state2.SearchFilterViewState
import app.search.state2.SearchResult2
import app.ui.theme2.AppTheme
import app.ui.compose.Toolbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterScreen(
    viewModel: SearchFilterViewModel = koinViewModel(),
    model: SearchFilterModel,
    onBackClick: () -> Unit,
    onSubmitClick: (filterModel: SearchFilterModel) -> Unit,
) {
    // Seeds the view model with the incoming filter only once.
    if (!viewModel.isSubmitting.value) {
        // Set before the state copy and load so that recompositions caused by the state change
        // skip this block; the flag lives on the view model, so it outlasts any single
        // composition.
        viewModel.isSubmitting.value = true
        // The cast requires state to hold a SearchFilterViewState, otherwise it throws
        // ClassCastException; copy replaces only filterModel and keeps every other field.
        viewModel.state.value = (viewModel.state.value as SearchFilterViewState).copy(
            filterModel = model,
        )
        // Runs after the filter model is stored, so state already holds the incoming model when
        // loading starts.
        viewModel.loadData()
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; the callbacks captured are those from that first composition.
        viewModel.collectEvents(onBackClick, onSubmitClick)
    }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Decides whether the sheet is composed; filterForm receives it together with sheetState and
    // scope.
    val openBottomSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val formItemModifier = Modifier.padding(top = 18.dp)
    // Read after the seeding block, so even the first frame sees the incoming filter model.
    val viewState = viewModel.state.value as SearchFilterViewState
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppTheme.colorPrimary)
                .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Toolbar(
            onBackClick = { onBackClick() },
            titleResId = viewState.title,
        )
        when (val contentState = viewState.contentState.state) {
            is SearchResult2 -> {
                LazyColumn(modifier = Modifier.padding(horizontal = 28.dp).testTag("search_filter_form")) {
                    filterForm(
                        contentState,
                        formItemModifier,
                        viewModel,
                        scope,
                        sheetState,
                        openBottomSheet,
                    )
                }
                // The animated hide runs first and the flag is cleared only on completion, which
                // also fires if the hide is cancelled, so the sheet leaves composition after it
                // has finished closing.
                val onDismissSheet: () -> Unit = {
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion { openBottomSheet.value = false }
                }
                // The sheet exists only while the flag is true; both its dismiss request and its
                // content use the same dismiss path.
                if (openBottomSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = onDismissSheet,
                        sheetState = sheetState,
                        containerColor = Color.Transparent,
                        dragHandle = {},
                    ) {
                        FilterSheetContent(
                            viewModel,
                            onDismiss = onDismissSheet,
                        )
                    }
                }
            }
            is ErrorState ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Retry calls loadData directly, bypassing the seeding guard, so the filter
                    // model already in state is kept.
                    PageErrorStateView(
                        error = contentState.error,
                        onRetry = { viewModel.loadData() },
                        modifier =
                            Modifier
                                .widthIn(max = 400.dp)
                                .padding(horizontal = 32.dp)
                                .testTag("search_filter_retry"),
                    )
                }
            is LoadingState ->
                Box(
                    modifier = Modifier.fillMaxSize().testTag("search_filter_loading"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The Box aligns content TopStart, but the indicator overrides this and
                    // centers itself.
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
        }
    }
}
