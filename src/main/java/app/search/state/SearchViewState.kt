/*
 * Search screen state: the current filter, the content result, the shown chips and the history
 * query strings.
 */
package app.search.state

import app.errors.UiState
import app.search.chips.ChipsListData
import com.pelnomex.app.domains.search.SearchFilterModel

data class SearchViewState(
    val filterModel: SearchFilterModel,
    val contentState: Content,
    val chipsList: List<ChipsListData>,
    val historyQueries: List<String>
) : UiState
