package homedomain

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

/** Base of the home page's click and impression reporters: each sends the "home" event with its own key. */
abstract class HomeReporter(
    private val utils: PelnomexPreferencesImpl,
    context: Context,
) : BaseReporterRepository(context) {

    protected suspend fun report(key: String, vararg fields: Pair<String, Any?>) {
        reportEvent(
            eventName = "home",
            params = createParamsWithCommonFields(utils).apply { this[key] = hashMapOf(*fields) },
            false
        )
    }
}

/** Reports a click on a slide: its position, poster, title and content type. */
class ResourcesProvider(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, posterUrl: String, title: String, type: String) =
        report("slider_click", "index" to index, "poster_url" to posterUrl, "title" to title, "type" to type)
}

/** Reports a slide shown to the user: its position, poster, title and content type. */
class DispatcherProvider(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, posterUrl: String, title: String, type: String) =
        report("slider_impression", "index" to index, "poster_url" to posterUrl, "title" to title, "type" to type)
}

/** Reports a click on a genre shortcut. */
class ContentMapper(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, link: String, title: String?, type: String) =
        report("genre_click", "index" to index, "link" to link, "title" to title, "type" to type)
}

/** Reports a click on a row's "more". */
class TabMapper(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, link: String, title: String, type: String) =
        report("more_click", "index" to index, "link" to link, "title" to title, "type" to type)
}

/** Reports a click on a movie card. */
class MovieMapper(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, movieId: String, movieTitle: String, coverUrl: String, movieLevel: String) =
        report("movie_click", "index" to index, "movie_id" to movieId, "movie_title" to movieTitle,
            "cover_url" to coverUrl, "movie_level" to movieLevel)
}

/** Reports a click on a series card. */
class SeriesMapper(utils: PelnomexPreferencesImpl, context: Context) : HomeReporter(utils, context) {
    suspend fun report(index: Int, seriesId: String, seriesTitle: String, coverUrl: String, movieLevel: String) =
        report("series_click", "index" to index, "series_id" to seriesId, "series_title" to seriesTitle,
            "cover_url" to coverUrl, "movie_level" to movieLevel)
}
