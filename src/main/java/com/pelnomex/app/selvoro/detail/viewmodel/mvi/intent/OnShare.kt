/*
 * Dispatches the SHARE action as an ActionEvent from a coroutine on viewModelScope, so calling
 * this suspend function does not wait for it.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import events.ActionEvent
import kotlinx.coroutines.launch
import support.dispatch

suspend fun MovieDetailViewModel.handleShare() {
    viewModelScope.launch {
        dispatch(ActionEvent(MovieDetailActions.SHARE))
    }
}
