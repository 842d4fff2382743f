/*
 * Dispatches a RetryClick carrying the error state's message, launched on viewModelScope so the
 * suspend caller returns at once.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import app.event.ErrorState
import events.RetryClick
import kotlinx.coroutines.launch
import support.dispatch

suspend fun MovieDetailViewModel.handleRetryClick(payload: ErrorState) {
    viewModelScope.launch {
        dispatch(RetryClick(payload.message))
    }
}
