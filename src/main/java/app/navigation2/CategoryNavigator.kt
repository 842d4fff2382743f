/*
 * Turns a click on a category-like value into a navigation call. Each instance is built for one
 * click source with a fixed kind. Invoking it casts the untyped argument to that source's type,
 * builds a CategoryDetailScreen route, or an Artist route for the fallback kind, and pushes it on
 * the NavHostController. The argument's type must match kind, or the cast throws
 * ClassCastException before any navigation happens. It returns Unit so it fits a generic
 * one-argument function type.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.category.OpenProgramScreenEvent
import app.navigation.Artist
import app.navigation.CategoryDetailScreen
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import home2.Genre2
import home2.MovieRowState

/** Opens category detail or artist screens; [kind] selects the kind of value clicked. */
class CategoryNavigator(val navController: NavHostController, private val kind: Int = 0) :
    (Any?) -> Any? {
    /**
     * Each branch makes exactly one navigate call. Kinds 0 to 3 all go to CategoryDetailScreen and
     * differ only in where the id, title, content type and openFrom come from.
     */
    override operator fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                // The event already carries its openFrom, so it is passed through unchanged.
                val event = param as OpenProgramScreenEvent
                navController.navigate(
                    CategoryDetailScreen(
                        event.id, event.title, CategoryDetailContentType.ALL, event.openFrom
                    )
                )
            }

            1 -> {
                val category = param as MovieRowState
                navController.navigate(
                    CategoryDetailScreen(
                        category.id, category.title, CategoryDetailContentType.ALL,
                        if (category.title == "ادامه تماشا") {
                            ReportOpenFrom.ContinueWatching
                        } else {
                            ReportOpenFrom.Homepage
                        }
                    )
                )
            }

            2 -> {
                val genre = param as Genre2
                // Any genre type value other than "MOVIE" or "SERIES" (the tab's) falls back to ALL.
                val contentType = when (genre.type.value) {
                    "MOVIE" -> CategoryDetailContentType.MOVIE
                    "SERIES" -> CategoryDetailContentType.SERIES
                    else -> CategoryDetailContentType.ALL
                }
                navController.navigate(
                    CategoryDetailScreen(
                        genre.id, genre.name, contentType, ReportOpenFrom.Genre
                    )
                )
            }

            3 -> {
                // Kind 3 passes null for openFrom, so this route records no open source.
                val genre = param as Genre
                navController.navigate(
                    CategoryDetailScreen(
                        genre.id, genre.name, CategoryDetailContentType.ALL, null
                    )
                )
            }

            else -> {
                // Every kind outside 0 to 3, negatives included, lands here and uses the argument
                // as the string id for the Artist route.
                val movieId = param as String
                navController.navigate(Artist(movieId))
            }
        }
        return Unit
    }
}
