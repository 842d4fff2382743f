/*
 * Reports the OPEN bug-report analytics action from a coroutine launched on viewModelScope, so the
 * suspend caller does not wait for it.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.BugReportAction
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import kotlinx.coroutines.launch

suspend fun MovieDetailViewModel.handleButtonSheetClick() {
    viewModelScope.launch {
        newMetricaAnalytics.reportBugReport(BugReportAction.OPEN)
    }
}
