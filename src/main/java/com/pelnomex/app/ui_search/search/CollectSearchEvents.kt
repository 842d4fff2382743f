/*
 * Suspends while it collects the view model's actions and hands each one to a
 * SearchEventCollector. The collector is built from the given callbacks, banner state and context.
 * The call returns only when that collection ends, so the caller's coroutine stays busy for that
 * time.
 */
package com.pelnomex.app.ui_search.search

import android.content.Context
import com.pelnomex.app.domains.search.SearchFilterModel
import app.ui.theme.MessageBannerState
import app.search.state.SearchEventCollector

suspend fun collectSearchEvents(
    clearFocusOnScroll: (SearchFilterModel) -> Unit,
    viewModel: SearchViewModel,
    loadNextPageIntent: (String, Boolean) -> Unit,
    openFilterDialog: (SearchFilterModel) -> Unit,
    bannerState: MessageBannerState,
    context: Context,
) {
    viewModel.actions.collect(
        SearchEventCollector(
            clearFocusOnScroll,
            viewModel,
            loadNextPageIntent,
            openFilterDialog,
            bannerState,
            context
        )
    )
}
