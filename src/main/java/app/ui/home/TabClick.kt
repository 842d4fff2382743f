/*
 * SeasonItemList event carrying the selected home screen tab item.
 */
package app.ui.home

import com.pelnomex.app.ui_home.HomeScreenData.Tab.Item

data class TabClick(
    val tab: Item,
): SeasonItemList()
