/*
 * Adds the home feed's lazy items. First comes one header item, a horizontal row holding the logo
 * and the tab chips. After it comes one item per entry of state.data, each drawn by
 * HomeItemRenderer. A tab tap goes back to the view model as a TabClick action carrying that tab's
 * item.
 */
package com.pelnomex.app.ui_home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import app.ui.home.Result as DataState
import app.ui.home.TabClick
import com.pelnomex.app.ui_home.sections.HeaderTabContent
import com.pelnomex.app.ui_home.sections.HomeHeaderLogo
import home2.HomeItemRenderer

/** The home feed: the header (logo and the Movies/Series tabs), then one section per row of [state]. */
internal fun LazyListScope.homeLazyContent(
    state: DataState,
    viewModel: HomeViewModel,
    onMovieClick: (String, String) -> Unit,
    onSeriesClick: (String, String) -> Unit,
    context: Context,
    onOpenCategoryContent: (Any?) -> Unit,
    onHorizontalListDeeplinkClick: (Any?) -> Unit,
) {
    item {
        // The tabs are read from the view model's own state, not from the state parameter, when
        // the header composes.
        val tabs = viewModel.getState().value.topBarState
        LazyRow(verticalAlignment = Alignment.CenterVertically) {
            item { HomeHeaderLogo() }
            items(tabs.size) { index ->
                HeaderTabContent(tabs[index]) { tab -> viewModel.handleAction(TabClick(tab.item)) }
            }
        }
    }
    // A HomeItemRenderer is built for each index and invoked with this item scope, the index and
    // the current composer, to draw the entry at that index of state.data.
    items(state.data.size) { index ->
        HomeItemRenderer(
            state.data, viewModel, onMovieClick, onSeriesClick, context, onOpenCategoryContent, onHorizontalListDeeplinkClick
        ).invoke(this, index, currentComposer, 0)
    }
}
