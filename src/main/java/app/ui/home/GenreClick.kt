/*
 * HomeAction reporting a tapped genre item and its list position.
 */
package app.ui.home

import app.encoding2.HomeAction
import home2.Genre2

data class GenreClick(
    val item: Genre2,
    val position: Int,
): HomeAction()
