/*
 * Reports a click on a movie from an artist view, sending the login flag plus the artist and movie
 * names to AppMetrica.
 */
package com.pelnomex.app.analytics.metrica.artist

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as AppPreferencesImpl

class ArtistReporterRepositoryImpl(
    private val userSessionStore: AppPreferencesImpl,
    context: Context
) : BaseReporterRepository(context) {


    suspend fun reportMovieClick(artistName: String, movieName: String) {
        val params = createParamsWithCommonFields(userSessionStore).apply {
            put("artist_name", artistName)
            put("movie_name", movieName)
        }
        eventArtistReport(eventName = "movie_click", data =  params)
    }


    /**
     * Nests the map under the event name, so the call above sends artistMobile with {movie_click:
     * {is_user_logged_in, artist_name, movie_name}}.
     */
    private fun eventArtistReport(eventName: String, data: HashMap<String, Any?>) {
        val discoveryData = HashMap<String, Any?>()
        discoveryData[eventName] = data
        BaseReporterRepository.reportEvent("artist", discoveryData,false)
    }
}
