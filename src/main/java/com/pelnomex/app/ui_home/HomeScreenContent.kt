/*
 * Draws the home screen body from the view model's current content state: an error panel with
 * retry, a shimmer placeholder while loading, or a lazy list of sections once data arrives. In the
 * data case, scroll position drives a progress tracker that gets the item count, the list state,
 * the shared coroutine scope and three remembered flags. The list items themselves come from
 * homeLazyContent.
 */
package com.pelnomex.app.ui_home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.home.Result as DataState
import app.ui.home.LoadingState
import app.ui.home.Error as PageErrorState
import home2.HomeActionInvoker
import app.ui.theme.PageErrorStateView
import ui.home.shimmer.HomeShimmerLoadingEffect
import app.ui.theme2.colorPrimary as ColorPrimary

@Composable
fun HomeScreenContent(
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    onMovieClick: (String, String) -> Unit,
    onSeriesClick: (String, String) -> Unit,
    context: Context,
    onOpenCategoryContent: (Any?) -> Unit,
    onHorizontalListDeeplinkClick:(Any?) -> Unit
) {
    // State is read during composition, so each new value redraws the screen. A content state that
    // matches none of the three cases leaves the box empty.
    val state = viewModel.getState().value
    val contentState = state.contentState.state

    Box(contentAlignment = Alignment.TopStart) {
        when (contentState) {
            is PageErrorState -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The invoker is remembered with the view model as its key, so recomposition
                    // reuses one object and only a new view model makes a fresh one.
                    PageErrorStateView(
                        error = contentState.error,
                        onRetry = remember(viewModel) { HomeActionInvoker(viewModel, 0) }::invoke,
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .padding(horizontal = 32.dp)
                            .testTag("home_retry")
                    )
                }
            }

            LoadingState -> {
                HomeShimmerLoadingEffect(
                    modifier = Modifier.fillMaxSize().testTag("home_loading")
                )
            }

            is DataState -> {
                // The list state, the flags below and the effect all live inside the data branch.
                // Switching to loading or error and back discards them, so the list starts again
                // at the top with all flags false.
                val listState = rememberLazyListState()

                val isScrolling = remember { mutableStateOf(false) }
                val hasFetchedMore = remember { mutableStateOf(false) }
                val allDataEmitted = remember { mutableStateOf(false) }

                val itemSize = contentState.data.size
                // Reading the first visible index here makes the screen recompose when it changes.
                // That restarts the effect below with the new key and cancels the previous run.
                val firstVisibleIndex = listState.firstVisibleItemIndex

                LaunchedEffect(firstVisibleIndex) {
                    trackScrollProgress(
                        itemCount = itemSize,
                        listState = listState,
                        scope = scope,
                        reached25 = isScrolling,
                        viewModel = viewModel,
                        reached50 = hasFetchedMore,
                        reached75 = allDataEmitted
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize().testTag("home_content")
                        .background(color = ColorPrimary),
                    state = listState
                ) {
                    homeLazyContent(
                        contentState,
                        viewModel,
                        onMovieClick,
                        onSeriesClick,
                        context,
                        onOpenCategoryContent,
                        onHorizontalListDeeplinkClick
                    )
                }
            }
        }
    }
}
