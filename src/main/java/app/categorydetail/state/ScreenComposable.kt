package app.categorydetail.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.MessageBannerState
import app.ui.theme.PageErrorStateView
import app.ui.theme2.AppTheme
import coil.compose.AsyncImage
import com.pelnomex.app.ui_category_detail.R
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel

/**
 * The category detail page: a bar with [title] and back, the poster grid of the loaded page (the
 * last poster asks for the next page), the page error with retry, the message banner and the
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
    val state = viewModel.state.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, color = Color.White, fontFamily = AppTheme.appFontFamily, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("category_detail_back")) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                },
                backgroundColor = Color(0xFF2C2938),
            )
        },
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
                    itemsIndexed(state.contents, key = { _, item -> item.data.id }) { index, item ->
                        if (index == state.contents.lastIndex && content.hasMorePages) {
                            LaunchedEffect(content.page) {
                                viewModel.handleIntent(NextPage(ArrayList(state.contents)))
                            }
                        }
                        Box(
                            Modifier
                                .padding(6.dp)
                                .fillMaxWidth()
                                .aspectRatio(2f / 3f)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onItemClick(item.data.id, item.data.isSeries) }
                                .testTag("category_detail_item_${item.data.id}"),
                        ) {
                            AsyncImage(
                                model = item.data.image,
                                contentDescription = item.data.title,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize(),
                            )
                            Text(
                                text = item.data.title,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = AppTheme.appFontFamily,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.align(Alignment.BottomCenter).padding(4.dp),
                            )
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
