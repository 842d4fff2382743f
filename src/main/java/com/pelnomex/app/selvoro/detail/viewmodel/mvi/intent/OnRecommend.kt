/*
 * Dispatches a RecommendClick carrying the recommended item's id and name, from a coroutine
 * launched on viewModelScope so the caller returns at once.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import events.RecommendClick
import kotlinx.coroutines.launch
import support.dispatch

suspend fun MovieDetailViewModel.handleRecommend(recommendId: String, recommendName: String) {
    viewModelScope.launch {
        dispatch(RecommendClick(recommendId, recommendName))
    }
}
