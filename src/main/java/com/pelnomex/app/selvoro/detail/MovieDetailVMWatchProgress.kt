/*
 * Holds watch-time helpers for the detail screen, each running its work on viewModelScope.
 * testWatchProgress opens the rate-and-comment sheet only for a completed watch time that has not
 * been rated. It then clears the completed flag, so the next check does not open the sheet again
 * unless the row is completed again. markContentRated and sendWatchEvent forward to the DAO and
 * the analytics repository.
 */
package com.pelnomex.app.selvoro.detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import kotlinx.coroutines.launch

internal fun MovieDetailVM.testWatchProgress() {
    viewModelScope.launch {
        val watchTime = savedState.getWatchTime(id)
        Log.i("MovieDetail", "testWatchProgress: $watchTime")
        if (watchTime == null || !watchTime.isCompleted || watchTime.hasRated) {
            return@launch
        }
        state.value = state.value.copy(bottomSheetType = BottomSheetType.RATE_COMMENT)
        savedState.watchTimeDao.updateCompleted(id, false)
    }
}

internal fun MovieDetailVM.markContentRated() {
    viewModelScope.launch {
        savedState.watchTimeDao.markRated(state.value.id)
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
