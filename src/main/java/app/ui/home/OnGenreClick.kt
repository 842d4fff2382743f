/*
 * SeasonItemList event carrying a tapped genre and its position.
 */
package app.ui.home

import home2.Genre2

data class OnGenreClick(
    val item: Genre2,
    val position: Int,
): SeasonItemList()
