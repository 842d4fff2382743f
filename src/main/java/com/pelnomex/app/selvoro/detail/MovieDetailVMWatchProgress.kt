package com.pelnomex.app.selvoro.detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import kotlinx.coroutines.launch

/**
 * Opens the rate-and-comment sheet only for a completed, unrated watch. It then clears the
 * completed flag so the next call does not open the sheet again.
 */
internal fun MovieDetailVM.testWatchProgress() {
    viewModelScope.launch {
        val watchTime = watchTimeRepository.getWatchTime(contentId)
        Log.i("MovieDetail", "testWatchProgress: $watchTime")
        if (watchTime == null || !watchTime.isCompleted || watchTime.isRated) {
            return@launch
        }
        state.value = state.value.copy(bottomSheetType = BottomSheetType.RATE_COMMENT)
        watchTimeRepository.watchTimeDao.updateCompleted(contentId, false)
    }
}

internal fun MovieDetailVM.markContentRated() {
    viewModelScope.launch {
        watchTimeRepository.watchTimeDao.markAsRated(state.value.id)
    }
}

internal fun MovieDetailVM.sendWatchEvent(id: String, title: String, items: ArrayList<String>) {
    viewModelScope.launch {
        // failures while reporting are ignored
        runCatching {
            analyticsRepository.sendWatchEvent(AnalyticsRepository2.WatchType.Movie, id, title, items)
        }
    }
}
