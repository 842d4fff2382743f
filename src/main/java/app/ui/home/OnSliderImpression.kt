/*
 * SeasonItemList event carrying a HomeSlide impression and its position.
 */
package app.ui.home

import home2.HomeSlide

data class OnSliderImpression(
    val item: HomeSlide,
    val position: Int,
): SeasonItemList()
