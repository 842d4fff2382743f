/*
 * Lays out the search screen from one read of the view model's state: the header with the query
 * field, the filter chips when there are any, the history list when the query is empty and the
 * field is unfocused, and then one view for the content state. User actions go back either as
 * intents to viewModel.onIntent or through handlers taken once from a SearchEventDispatcher built
 * on the same view model. The grid state comes from the caller, so the caller owns the scroll
 * position of the results.
 */
package com.pelnomex.app.ui_search.search

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.search.chips.ChipsList
import app.search.state.ClearAllIntent
import app.search.state.ClearQueryIntent
import app.search.state.ContentDataResult
import app.search.state.ContentLoadingState
import app.search.state.Error
import app.search.state.OnHistoryClick
import app.search.state.ResetFiltersIntent
import app.search.state.Retry
import app.search.state.SearchEventDispatcher
import app.ui.theme.PageErrorStateView
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search.R
import com.pelnomex.app.ui_search.search.composable.HeaderConstraintLayout5
import com.pelnomex.app.ui_search.search.composable.SearchSuggestion

/**
 * The search screen's body: the header (the query field and the filter icon), the filter chips, the
 * history while no query is typed, and the results (loading, an error with retry, nothing found, or the grid of titles).
 */
@Composable
fun ContentSearch(viewModel: SearchViewModel, focusManager: FocusManager, gridState: LazyGridState) {
    // Every part below draws from this one snapshot of the state.
    val state = viewModel.state.value
    // Remembered per view model, so the dispatcher survives recomposition, and so do the handlers
    // remembered from it below, which are keyed on the dispatcher.
    val dispatcher = remember(viewModel) { SearchEventDispatcher(viewModel) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colorPrimary)
            .statusBarsPadding()
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The header's field reports its focus through this source; hasFocus decides, together
        // with the query, whether the history list shows.
        val hasFocus = interactionSource.collectIsFocusedAsState()
        val onQueryChange = remember(dispatcher) { dispatcher.onQueryChange() }
        // onSearch ignores its argument, so the header can pass it any value. It is handed over
        // twice: once directly, and once wrapped as a no-argument call.
        val onSearch = { _: Any? ->
            focusManager.clearFocus()
            viewModel.onIntent(ClearQueryIntent)
        }
        // The search bar card with the history as suggestions, and the filter icon (a tablet has the filter button instead).
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Builds the header and calls the returned composable at once. The tablet flag is a
            // smallest width of 600dp or more, the same boundary at which FabSearchCyclic starts
            // drawing. Each history query becomes one SearchSuggestion, in the same order.
            HeaderConstraintLayout5(
                remember { mutableStateOf(Unit) }, this, {},
                LocalConfiguration.current.smallestScreenWidthDp >= 600,
                { viewModel.onIntent(ResetFiltersIntent) },
                state.filterModel.query,
                { onQueryChange(it as String) },
                { onSearch(null) },
                interactionSource,
                state.historyQueries.map(::SearchSuggestion),
                {
                    // A picked suggestion clears focus before the intent is sent, the same as a
                    // tapped history row below.
                    focusManager.clearFocus()
                    viewModel.onIntent(OnHistoryClick(it as String))
                },
                onSearch,
                hasFocus,
            )()
        }
        // With no chips nothing is drawn; the clear-chips handler is remembered per dispatcher,
        // and the trailing action sends ClearAllIntent.
        if (state.chipsList.isNotEmpty()) {
            ChipsList(Modifier.fillMaxWidth(), state.chipsList, remember(dispatcher) { dispatcher.clearChips() }) {
                viewModel.onIntent(ClearAllIntent)
            }
        }
        // Both conditions must hold: an empty query and an unfocused field. For example, query ""
        // with focus shows the history, and query "a" without focus hides it.
        if (state.filterModel.query.isEmpty() && !hasFocus.value) {
            // One delete handler serves every row and receives the query of the row whose icon was
            // tapped.
            val onDelete = remember(dispatcher) { dispatcher.deleteHistory() }
            state.historyQueries.forEach { query ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping a row clears focus, then asks for that stored query through
                            // OnHistoryClick.
                            focusManager.clearFocus()
                            viewModel.onIntent(OnHistoryClick(query))
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .testTag("search_history_item"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(query, modifier = Modifier.weight(1f), color = Color.White, fontSize = 14.sp, fontFamily = AppTheme.appFontFamily)
                    // The icon has its own click handler, so a tap on it deletes that query
                    // instead of running the row's search.
                    Icon(
                        painterResource(R.drawable.ic_clear),
                        contentDescription = null,
                        modifier = Modifier.clickable { onDelete(query) },
                        tint = Color(0xFFAEAEAE),
                    )
                }
            }
        }
        // One view per content state: an error with retry, a spinner while loading, or the
        // results, which may be an empty message or the grid.
        when (val result = state.contentState.state) {
            is Error -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Retry sends the Retry intent. The width is capped at 400dp, so the error view
                // stays narrow on wide screens.
                PageErrorStateView(
                    result.error,
                    { viewModel.onIntent(Retry) },
                    Modifier
                        .widthIn(max = 400.dp)
                        .padding(horizontal = 32.dp)
                        .testTag("search_retry"),
                )
            }
            ContentLoadingState -> Box(
                modifier = Modifier.fillMaxSize().testTag("search_loading"),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
            is ContentDataResult -> if (result.items.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize().testTag("search_empty"),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(painterResource(R.drawable.ic_search_normal), contentDescription = null, tint = Color.Gray)
                    Text(
                        text = stringResource(R.string.no_result_found),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = AppTheme.appFontFamily,
                    )
                }
            } else {
                // Six columns in landscape, three otherwise.
                val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                // The grid scrolls with the caller's gridState, so its position is kept across
                // these state changes.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (landscape) 6 else 3),
                    modifier = Modifier.padding(horizontal = 8.dp).testTag("search_grid"),
                    state = gridState,
                ) {
                    // SearchResultItemContent returns a function, which is called with the grid
                    // item scope and the cell's index; it also gets the whole list and the result.
                    items(result.items.size) { index ->
                        SearchResultItemContent(result.items, viewModel, result)(this, index)
                    }
                }
            }
        }
    }
}
