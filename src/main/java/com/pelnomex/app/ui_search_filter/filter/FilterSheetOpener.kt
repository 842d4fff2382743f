/*
 * A callable opener for one sheet row of the filter form. Invoking it first tells the view model
 * which sheet is opening, then shows the sheet in a coroutine on the given scope.
 */
package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.BottomSheetOpened
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the sheet of a filter row: [kind] 0 genres, 1 categories, 2 countries. */
@OptIn(ExperimentalMaterial3Api::class)
class FilterSheetOpener(
    private val viewModel: SearchFilterViewModel,
    private val scope: CoroutineScope,
    private val sheetVisible: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 or 1 opens COUNTRY; the form's third row passes 2.
        val type = when (kind) {
            0 -> FilterBottomSheetType.GENRE
            1 -> FilterBottomSheetType.CATEGORY
            else -> FilterBottomSheetType.COUNTRY
        }
        // The sheet's list is filled before the sheet shows.
        viewModel.handleIntent(BottomSheetOpened(type))
        // Showing runs on scope, so invoke returns without waiting for the sheet to appear.
        scope.launch { showSheet2(sheetVisible, sheetState) }
    }
}
