/*
 * Groups the home screen's enums: content types that carry their string names, and tab items that
 * carry the string resource for each tab.
 */
package com.pelnomex.app.ui_home

import androidx.annotation.StringRes

class HomeScreenData {

    enum class HomeContentType(val value: String) {
        MOVIE("MOVIE"),
        SERIES("SERIES"),
        ALL("ALL")
    }

    class Tab {

        enum class Item(@StringRes val resourceId: Int) {
            MOVIES(R.string.home_movies),
            SERIES(R.string.home_series),
            ALL(R.string.home_all)
        }
    }
}
