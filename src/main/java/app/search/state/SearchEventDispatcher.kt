/*
 * Turns UI input into SearchViewModel intents: each function returns a new lambda that wraps its
 * argument in the matching intent and passes it to onIntent.
 */
package app.search.state

import app.search.chips.ChipsListData
import com.pelnomex.app.ui_search.search.SearchViewModel

class SearchEventDispatcher(
    private val searchViewModel: SearchViewModel
) {
    fun deleteHistory() = { text: String ->
        searchViewModel.onIntent(OnDeleteHistory(text))
    }

    fun clearChips() = { chip: ChipsListData ->
        searchViewModel.onIntent(OnClearChipsClick(chip))
    }

    fun onQueryChange() = { query: String ->
        searchViewModel.onIntent(OnQueryChange(query))
    }
}
