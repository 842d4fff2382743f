/*
 * HomeAction carrying a HomeSlide impression and its list position.
 */
package app.ui.home

import app.encoding2.HomeAction
import home2.HomeSlide

data class SliderImpression(
    val item: HomeSlide,
    val position: Int,
): HomeAction()
