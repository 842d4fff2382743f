/*
 * Opens a MovieDetailScreen for a clicked item. There is one instance per listing screen, and kind
 * fixes how the two untyped arguments are read. The first argument is always cast to the id
 * string. The second is a type string, a series flag or a category name, depending on kind. Each
 * kind attaches its own ReportOpenFrom value and a source label. Every branch makes a single
 * navigate call, and the method returns Unit.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.navigation.MovieDetailScreen
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom

/** Opens the detail screen of a movie or series; [kind] selects the screen the click came from. */
class ContentNavigator(
    private val navController: NavHostController, private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(id: Any?, type: Any?): Any? {
        when (kind) {
            0 -> {
                val movieId = id as String
                // The type string goes into the route exactly as given, with no mapping.
                val movieType = type as String
                navController.navigate(
                    MovieDetailScreen(
                        movieType,
                        movieId,
                        ReportOpenFrom.Artist,
                        "filmography"
                    )
                )
            }

            1 -> {
                val movieId = id as String
                val isSeries = type as Boolean
                // The Boolean becomes a route type literal: true gives "series" and false gives
                // "movie".
                val movieType = if (isSeries) "series" else "movie"
                navController.navigate(
                    MovieDetailScreen(
                        movieType,
                        movieId,
                        ReportOpenFrom.History,
                        "history"
                    )
                )
            }

            2 -> {
                val movieId = id as String
                val categoryName = type as String
                // Only an exact match with this literal counts as ContinueWatching. The category
                // name is also sent as the source label, so each row reports under its own title.
                val reportOpenFrom = if (categoryName == "ادامه تماشا") {
                    ReportOpenFrom.ContinueWatching
                } else {
                    ReportOpenFrom.Homepage
                }
                // Kind 2 hardcodes "movie" and kind 3 hardcodes "series", so the caller must
                // choose the instance by the item's type.
                navController.navigate(
                    MovieDetailScreen(
                        "movie",
                        movieId,
                        reportOpenFrom,
                        categoryName
                    )
                )
            }

            3 -> {
                val movieId = id as String
                val categoryName = type as String
                val reportOpenFrom = if (categoryName == "ادامه تماشا") {
                    ReportOpenFrom.ContinueWatching
                } else {
                    ReportOpenFrom.Homepage
                }
                navController.navigate(
                    MovieDetailScreen(
                        "series",
                        movieId,
                        reportOpenFrom,
                        categoryName
                    )
                )
            }

            4 -> {
                val movieId = id as String
                val movieType = type as String
                // The playlist kind takes the type as a string, while the history and search kinds
                // take a Boolean.
                navController.navigate(
                    MovieDetailScreen(
                        movieType,
                        movieId,
                        ReportOpenFrom.Playlist,
                        "playlist"
                    )
                )
            }

            else -> {
                // Kind 5 and every other unlisted value land here. SearchScreens uses 5 for search
                // result clicks.
                val movieId = id as String
                val isSeries = type as Boolean
                val movieType = if (isSeries) "series" else "movie"
                navController.navigate(
                    MovieDetailScreen(
                        movieType, movieId, ReportOpenFrom.Search, "search_results"
                    )
                )
            }
        }
        return Unit
    }
}
