/*
 * Filter screen UI state combining the wrapped content state, the current SearchFilterModel, a
 * title, the items of the current bottom sheet and the last selected sheet type.
 */
package app.search.state2

import app.errors.UiState
import app.ui.compose.SearchFilterItem
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType

public data class SearchFilterViewState(
    val contentState: ContentWrapper,
    val filterModel: SearchFilterModel,
    val title: Int,
    val bottomSheetCurrentData: List<SearchFilterItem>,
    val lastBottomSheetSelected: FilterBottomSheetType,
) : UiState
