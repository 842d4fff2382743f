/*
 * HomeAction carrying a clicked HomeSlide and its list position.
 */
package app.ui.home

import app.encoding2.HomeAction
import home2.HomeSlide

data class SliderClick(
    val item: HomeSlide,
    val position: Int,
): HomeAction()
