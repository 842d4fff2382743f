/*
 * Renders the category page: a header of selectable tabs above a body that switches on the view
 * model's content state between a grid of titles, an error view with retry, and a loading shimmer.
 * Taps become intents passed to the view model's onIntent. Navigation comes back the other way
 * through the view model's actions stream, which the screen forwards to the caller's onItemClick.
 * The screen keeps no state of its own, and everything shown is read from the view model's current
 * state.
 */
package com.pelnomex.app.ui_category.category

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.category.CategoryResult
import app.category.Error as ErrorState
import categorycontract.LoadingState
import app.category.OnHeaderItemClick
import app.category.OnItemClick
import app.category.OpenProgramScreenEvent
import app.category.ui.Header
import app.ui.theme.PageErrorStateView
import com.pelnomex.app.ui_category.category.composable.shimmer.CategoryLoadingShimmerEffect
import org.koin.androidx.compose.koinViewModel
import app.ui.theme2.PelnomexTheme

@Composable
fun CategoryScreen(
    viewModel: CategoryViewModel = koinViewModel(),
    onItemClick: (OpenProgramScreenEvent) -> Unit,
) {

    // Keyed on Unit, so collection starts once when the screen enters composition and runs until
    // it leaves; each OpenProgramScreenEvent the view model emits is handed to onItemClick.
    LaunchedEffect(Unit) {
        viewModel.actions.collect {
            onItemClick(it)
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(PelnomexTheme.colorPrimary)
                .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header and body both read from this one snapshot, so the highlighted tab and the shown
        // content come from the same state.
        val content = viewModel.state.value

        Header(
            modifier = Modifier,
            data = content.header,
            selectedItem = content.selectedItem,
            onItemClick = { viewModel.onIntent(OnHeaderItemClick(it)) },
        )

        when (val state = content.contentState.state) {
            is CategoryResult -> {

                val orientation = LocalConfiguration.current.orientation

                // Portrait gives two columns; any other orientation value, including landscape,
                // gives four.
                val columns =
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        2
                    } else {
                        4
                    }

                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("category_grid"),
                ) {
                    items(state.items) {
                        Text(
                            text = it.title,
                            modifier =
                                Modifier.clickable {
                                    // Sends both the id and the title, because the view model logs
                                    // the title and also builds the navigation event from the
                                    // pair.
                                    viewModel.onIntent(
                                        OnItemClick(
                                            id = it.id,
                                            title = it.title,
                                        )
                                    )
                                },
                        )
                    }
                }
            }

            is ErrorState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Retry calls loadData directly, which reloads for the currently selected
                    // header item; the width is capped at 400 dp so the message stays narrow on
                    // wide screens.
                    PageErrorStateView(
                        error = state.error,
                        onRetry = { viewModel.loadData() },
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .padding(horizontal = 32.dp)
                            .testTag("category_retry"),
                    )
                }
            }

            is LoadingState -> {
                CategoryLoadingShimmerEffect(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("category_loading")
                )
            }
        }
    }
}
