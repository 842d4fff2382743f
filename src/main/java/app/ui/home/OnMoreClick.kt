/*
 * SeasonItemList event carrying a MovieRowState and its position for a more click.
 */
package app.ui.home

import home2.MovieRowState

data class OnMoreClick(
    val item: MovieRowState,
    val position: Int,
): SeasonItemList()
