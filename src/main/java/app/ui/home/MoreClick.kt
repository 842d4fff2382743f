/*
 * HomeAction carrying a MovieRowState and its position for a more click.
 */
package app.ui.home

import app.encoding2.HomeAction
import home2.MovieRowState

data class MoreClick(
    val item: MovieRowState,
    val position: Int,
): HomeAction()
