/*
 * HomeAction carrying the identity, deep link, category, content type, genre and position of a
 * tapped movie.
 */
package app.ui.home

import app.encoding2.HomeAction
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType

data class MovieClick(
    val movieId: String,
    val movieTitle: String,
    val deepLink: String,
    val categoryName: String,
    val position: Int,
    val contentType: HomeContentType,
    val primaryGenre: String,
): HomeAction()
