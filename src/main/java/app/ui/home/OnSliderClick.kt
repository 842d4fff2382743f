/*
 * SeasonItemList event carrying a clicked HomeSlide and its position.
 */
package app.ui.home

import home2.HomeSlide

data class OnSliderClick(
    val item: HomeSlide,
    val position: Int,
): SeasonItemList()
