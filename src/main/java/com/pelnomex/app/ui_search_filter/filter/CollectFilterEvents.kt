package com.pelnomex.app.ui_search_filter.filter

/**
 * File: CollectFilterEvents.kt
 * Description: Contains logic for collect filter events.
 */
suspend fun collectFilterEvents(
    viewModel: SearchFilterViewModel,
    onItemClick: () -> Unit,
    onClose: (Int?) -> Unit,
) {
    // Null, zero and negative results all reach onClose as null.
    viewModel.closeCommand.collect { res ->
        onClose.invoke(res?.takeIf { it > 0 })
    }
}
