package home2

import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import com.pelnomex.app.ui_home.HomeScreenData.Tab
import home.HomeProgram

/** A tab of the home header (Movies/Series) and whether it is the selected one. */
data class HeaderTabItem(val item: Tab.Item, val selected: Boolean)

/** A slide of the home slider. */
data class HomeSlide(
    val id: String,
    val title: String,
    val posterUrl: String,
    val contentType: HomeContentType,
)

/** A genre shortcut; it opens the genre's category ([id]) of its tab's [type]. */
data class Genre2(
    val id: String,
    val name: String,
    val imageUrl: String,
    val type: HomeContentType,
    val link: String,
) {
    val title: String get() = name
    val contentType: HomeContentType get() = type
}

/** A titled row of programs; "more" opens its category ([id]). */
data class MovieRowState(
    val id: String,
    val title: String,
    val contentType: HomeContentType,
    val link: String,
    val items: List<HomeProgram>,
) : GoogleServicesHolder()
