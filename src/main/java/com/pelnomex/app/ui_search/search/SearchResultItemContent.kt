/*
 * Draws one fixed-width search result cell in a lazy grid and asks for the next page when that
 * cell is the last loaded result. The item list, view model and content result are set once at
 * construction, and invoke runs for each grid index.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.movie.detail.MovieDetailItemData
import app.movie.detail.MovieDetailItem as movieDetailItem
import app.search.state.ContentDataResult
import state.ItemSecondaryAction
import app.search.state.LoadNextPageIntent
import state.SearchResultClickAction
import app.pelnomex.support.ContentResult

class SearchResultItemContent(
    private val items: List<MovieDetailItemData>,
    private val viewModel: SearchViewModel,
    private val contentFacade: ContentResult
)
{
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // index must be inside items, or this throws.
        val item = items[index]
        val modifier = Modifier.width(120.dp).testTag("search_result_${item.id}")
        // The click action is rebuilt only when the view model, item or index changes.
        val onClick = remember(viewModel, item, index) {
            SearchResultClickAction(index, 0, viewModel, item)
        }
        val onSecondaryAction = remember { ItemSecondaryAction }
        movieDetailItem(modifier, item, onClick, onSecondaryAction)

        // contentFacade must be a ContentDataResult; other types fail this cast. The last-index
        // check uses its items, not the constructor list.
        val content = contentFacade as ContentDataResult
        // Reaching the last item requests the next page
        if (index == content.items.lastIndex) {
            // This is keyed on the list size. With 20 items, index 19 fires once; after the list
            // grows to 40, only index 39 fires again.
            LaunchedEffect(content.items.size) {
                viewModel.onIntent(LoadNextPageIntent)
            }
        }
    }
}
