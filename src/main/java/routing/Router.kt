package routing

import android.content.Context
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import homedomain.HomeReporter

/** Reports where the user goes on the home page: the cards opened and how far the feed was scrolled. */
class Router(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {

    suspend fun reportMovieClick(deepLink: String, type: String, genreName: String, index: Int) =
        report("content_click", "deeplink" to deepLink, "type" to type, "genre_name" to genreName, "index" to index)

    /** [percent] is the scroll depth reached: 25, 50 or 75. */
    suspend fun trackScrollDepth(percent: Int) = report("scroll_depth", "percent" to percent)
}
