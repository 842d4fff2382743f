/*
 * SeasonItemList counterpart of MovieClick, with id and title in place of movieId and movieTitle.
 */
package app.ui.home

import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType

data class OnMovieClick(
    val id: String,
    val title: String,
    val deepLink: String,
    val categoryName: String,
    val position: Int,
    val contentType: HomeContentType,
    val primaryGenre: String,
): SeasonItemList()
