/*
 * Launches a coroutine on viewModelScope that reports no action and then sends NavigateBack, so
 * the suspend caller returns without waiting for either.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportNoAction
import event.NavigateBack
import kotlinx.coroutines.launch

suspend fun MovieDetailViewModel.handleBack() {
    viewModelScope.launch {
        reportNoAction()
        sendAction(NavigateBack)
    }
}
