/*
 * Reports home-screen taps as "home" events through the inherited reportEvent, each starting from
 * the common-field map that createParamsWithCommonFields builds from utils and adding one nested
 * map keyed by the action. The methods hold no state of their own beyond utils, so they can be
 * called in any order.
 */
package com.pelnomex.app.analytics.newMetrica.homeMobile

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

class HomeMobileReporterRepositoryImpl(
    private val utils: PelnomexPreferencesImpl,
    context: Context
) : BaseReporterRepository(context) {

    suspend fun reportClickMore(deeplink: String, categoryName: String) {
        reportEvent(
            eventName = "home",
            params = createParamsWithCommonFields(utils).apply {
                // The deeplink and category_name values sit together inside the click_more map,
                // not at the top level beside the common fields.
                this["click_more"] = hashMapOf<String, Any?>().apply {
                    this["deeplink"] = deeplink
                    this["category_name"] = categoryName
                }
            },
            false
        )
    }

    suspend fun reportClickSlider(title: String) {
        reportEvent(
            eventName = "home",
            params = createParamsWithCommonFields(utils).apply {
                this["click_slider"] = hashMapOf<String, Any?>().apply {
                    this["title"] = title
                }
            },
            false
        )
    }

    suspend fun reportClickMovie(movieTitle: String, categoryName: String) {
        reportEvent(
            eventName = "home",
            params = createParamsWithCommonFields(utils).apply {
                this["click_movie"] = hashMapOf<String, Any?>().apply {
                    this["category"] = hashMapOf<String, Any?>().apply {
                        // The category name is used as a map key, not a value, so a tap in "Drama"
                        // gives the path click_movie, category, Drama, movie_title, and each
                        // category gets its own key.
                        this[categoryName] = hashMapOf<String, Any?>().apply {
                            this["movie_title"] = movieTitle
                        }
                    }
                }
            },
            false
        )
    }

    suspend fun reportClickGenre(genreTitle: String) {
        reportEvent(
            eventName = "home",
            params = createParamsWithCommonFields(utils).apply {
                this["click_genre"] = hashMapOf<String, Any?>().apply {
                    this["genre_title"] = genreTitle
                }
            },
            false
        )
    }
}
