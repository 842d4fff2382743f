/*
 * Collects the view model's viewState with a FilterEventCollector built from onResult and onError,
 * suspending while collection runs.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import filter.FilterEventCollector

suspend fun collectViewState(
    viewModel: MainLoginViewModel,
    onResult: (String) -> Unit,
    onError: () -> Unit
) {
    viewModel.viewState.collect(
        FilterEventCollector(onResult, onError)
    )
}
