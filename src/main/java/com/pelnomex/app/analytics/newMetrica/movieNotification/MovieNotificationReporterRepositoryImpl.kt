/*
 * Reports that a movie was opened from a notification as a "movie/openFromNotification" event,
 * with movie_name added straight into the common-field map rather than under a nested map.
 */
package com.pelnomex.app.analytics.newMetrica.movieNotification

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

class MovieNotificationReporterRepositoryImpl(
    private val utils: PelnomexPreferencesImpl,
    context: Context
) : BaseReporterRepository(context) {

    suspend fun reportMovieOpenedFromNotification(movieName: String) {
        reportEvent(
            eventName = "movie/openFromNotification",
            params = createParamsWithCommonFields(utils).apply {
                this["movie_name"] = movieName
            },
            false
        )
    }
}
