/*
 * SeasonItemList event identifying a long-pressed item by content type and id.
 */
package app.ui.home

import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType

data class OnItemLongPress(
    val type: HomeContentType,
    val id: String,
): SeasonItemList()
