package com.pelnomex.app.ui_home.sections.bottom_sheet

import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepositoryImpl2 as EventRepositoryImpl

/**
 * Sends a watch event through the event repository,
 * ignoring any failure.
 */
internal suspend fun sendWatchEvent(
    vm: MovieBottomSheetViewModel,
    magnet: String,
    filename: String,
    unrealDebridId: List<String>,
) {
    // Catches Throwable rather than Exception, so no failure here reaches the launching coroutine.
    try {
        (vm.eventRepository as EventRepositoryImpl).sendWatchEvent(
            AnalyticsRepository2.WatchType.Movie, magnet, filename, unrealDebridId
        )
    } catch (e: Throwable) {
        // failures are ignored
    }
}
