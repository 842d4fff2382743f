/*
 * Connects the shared FilterBottomSheet to the filter view model. The sheet's data and type come
 * from the current state, and each callback of the sheet is turned into an intent, with closing
 * left to onDismiss.
 */
package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.runtime.Composable
import app.search.state2.SearchFilterViewState
import app.ui.compose.FilterBottomSheet
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ClearAll
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.ItemToggled
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.SelectAll

/** The open sheet's items: a tap flips one, confirm keeps the choices and closes, clear unselects all. */
@Composable
fun FilterSheetContent(
    viewModel: SearchFilterViewModel,
    onDismiss: () -> Unit,
) {
    // The state is cast to SearchFilterViewState; its sheet data is what the view model prepared
    // when the sheet was opened.
    val viewState = viewModel.state.value as SearchFilterViewState
    // Confirm sends SelectAll before calling onDismiss, so the choices are kept before the sheet
    // closes. Back only closes and sends no intent.
    FilterBottomSheet(
        data = viewState.bottomSheetCurrentData,
        type = viewState.lastBottomSheetSelected,
        onItemClick = { viewModel.handleIntent(ItemToggled(it as Int)) },
        onConfirmClick = {
            viewModel.handleIntent(SelectAll)
            onDismiss()
        },
        onClearClick = { viewModel.handleIntent(ClearAll) },
        onBackClick = onDismiss,
    )
}
