package com.pelnomex.app.ui_search_filter.filter

import app.search.state2.SearchFilterEffect
import app.search.state2.SubmitFilter
import com.pelnomex.app.domains.search.SearchFilterModel

/** Hands the filter screen's actions to the screen: back, or the filter to apply. */
suspend fun SearchFilterViewModel.collectEvents(
    onBack: () -> Unit,
    onSubmit: (SearchFilterModel) -> Unit,
) {
    actions.collect { action ->
        when (action) {
            SearchFilterEffect.NavigateBack -> onBack()
            is SubmitFilter -> onSubmit(action.filter)
        }
    }
}
