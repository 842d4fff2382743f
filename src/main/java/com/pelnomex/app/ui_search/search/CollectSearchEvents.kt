package com.pelnomex.app.ui_search.search

import android.content.Context
import app.ui.theme.MessageBannerState
import app.search.state.SearchEventCollector

suspend fun collectSearchEvents(
    clearFocusOnScroll: (Any?) -> Unit,
    viewModel: SearchViewModel,
    loadNextPageIntent: (Any?, Any?) -> Unit,
    openFilterDialog: (Any?) -> Unit,
    bannerState: MessageBannerState,
    context: Context,
) {
    // Suspends while events emits. Each event goes to SearchEventCollector with these callbacks.
    viewModel.events.collect(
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
