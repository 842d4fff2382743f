/*
 * Draws the category detail page from the view model's state and picks one of three bodies from
 * the content state: the error view with retry, a three-column poster grid, or a centred spinner
 * for any other state. Paging is driven from the grid itself: composing the last poster while more
 * pages remain sends a NextPage intent that carries the current list. Retry and filter clicks go
 * to the view model as intents, and a poster click leaves the page through onItemClick.
 */
package app.categorydetail.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.MessageBannerState
import app.ui.theme.PageErrorStateView
import app.movie.detail.MovieDetailItemData
import app.toolbar.CategoryItem
import app.toolbar.Toolbar
import app.toolbar.ToolbarData
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_category_detail.R
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel

/**
 * The category detail page: the toolbar with back and [title], the poster grid of the loaded pages
 * (the last poster asks for the next page), the page error with retry, the message banner and the
 * filter button. A poster click passes its id and whether it is a series to [onItemClick].
 */
@Composable
fun ScreenComposable(
    snackBarState: MessageBannerState,
    viewModel: CategoryDetailViewModel,
    onBack: () -> Unit,
    onItemClick: (Any?, Any?) -> Unit,
    id: String,
    title: String,
) {
    // State is read once at the top, and every branch below works from this one snapshot.
    val state = viewModel.state.value
    Scaffold(
        topBar = { Toolbar(ToolbarData(title), onBack) },
        snackbarHost = { MessageBannerContent(snackBarState, 0)(it) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.filters), fontFamily = AppTheme.appFontFamily) },
                onClick = remember(viewModel) { FilterStepAction(viewModel, 0) },
                modifier = Modifier.testTag("category_detail_filter_button"),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = Color(0xFFEADDFF),
            )
        },
        backgroundColor = Color(0xFF1D1B24),
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Only ErrorViewState and PopulateData have their own bodies; every other content
            // state, loading included, falls through to the spinner.
            when (val content = state.contentState.state) {
                is ErrorViewState -> PageErrorStateView(
                    error = content.error,
                    onRetry = { viewModel.handleIntent(OnRetry(id, title)) },
                    modifier = Modifier.fillMaxSize().testTag("category_detail_error"),
                )

                is PopulateData -> LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize().testTag("category_detail_grid"),
                ) {
                    // Posters are keyed by their data id so they keep their composition when later
                    // pages are appended. Lazy grid keys must be unique, so an id repeated across
                    // pages makes the grid throw.
                    itemsIndexed(state.contents, key = { _, item -> item.data.id }) { index, item ->
                        if (index == state.contents.lastIndex && content.hasMorePages) {
                            // The effect is keyed on the page number, so it fires once per loaded
                            // page and not on every recomposition of the last item. For example,
                            // page 1 brings 30 items and composing index 29 asks for more; page 2
                            // makes 60 items, and index 59 under key 2 asks again.
                            LaunchedEffect(content.page) {
                                // The ArrayList copies the current contents, so the intent carries
                                // a snapshot of the list as it stood when the request was made.
                                viewModel.handleIntent(NextPage(ArrayList(state.contents)))
                            }
                        }
                        val data = item.data
                        // Wraps the poster's fields as MovieDetailItemData for CategoryItem. The
                        // click hands that object back, and only its id and series flag are passed
                        // on.
                        CategoryItem(MovieDetailItemData(data.id, data.title, data.image, data.isSeries, data.imdb)) {
                            onItemClick(it.id, it.isSeries)
                        }
                    }
                }

                else -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).testTag("category_detail_loading"),
                    color = Color.White,
                )
            }
        }
    }
}
