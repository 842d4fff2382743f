/*
 * Draws an extended floating button that sends ResetFiltersIntent to the search view model, but
 * only on screens whose smallest width is at least 600dp.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.search.state.ResetFiltersIntent

/** The search's filter button, shown on tablets only: it opens the filter screen. */
@Composable
fun FabSearchCyclic(viewModel: SearchViewModel) {
    // Below 600dp nothing is drawn. ContentSearch passes its header the same test (600dp or more),
    // so both switch at one width; for example, 599 draws no button here.
    if (LocalConfiguration.current.smallestScreenWidthDp < 600) return
    ExtendedFloatingActionButton(
        text = { SearchFiltersText() },
        onClick = { viewModel.onIntent(ResetFiltersIntent) },
        modifier = Modifier
            .padding(end = 12.dp, bottom = 12.dp)
            .testTag("search_filter_fab"),
        icon = { SearchFilterIcon() },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color(0xFFEADDFF),
    )
}
