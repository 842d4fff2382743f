package com.pelnomex.app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

// Observes the parental-control code together with the code-zero-logout flag
// and hands each pair to SessionCodeCollector.
private class SharedViewModelSessionLoop(private val viewModel: SharedViewModel) {

    suspend operator fun invoke() {
        val codeFlow = viewModel.appUtils.observeParentalControlCode()
        val hasHandledCodeZeroLogoutFlow = viewModel.appUtils.observeBoolean("HasHandledCodeZeroLogout")

        // combine emits only after both flows have emitted once, then again on every change to
        // either one.
        combine(
            codeFlow,
            hasHandledCodeZeroLogoutFlow
        ) { code, hasHandledCodeZeroLogout ->
            code to hasHandledCodeZeroLogout
        }
            .collect(SessionCodeCollector(viewModel))
    }
}

/** Starts the session loop for the view model's lifetime. */
fun SharedViewModel.startSessionLoop() {
    viewModelScope.launch { SharedViewModelSessionLoop(this@startSessionLoop)() }
}
