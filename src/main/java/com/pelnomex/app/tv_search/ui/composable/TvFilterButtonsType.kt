/*
 * Defines the five TV filter buttons, each with a string resource title and a count.
 */
package com.pelnomex.app.tv_search.ui.composable

import androidx.annotation.StringRes
import com.pelnomex.app.tv_search.R

enum class TvFilterButtonsType(@StringRes val title: Int , val count : Int) {
    TYPE(title = R.string.type , count = 3),
    GENRE(title = R.string.genre , count = 5),
    CATEGORY(title = R.string.category , count = 3),
    COUNTRY(title = R.string.country , count = 4),
    SORT(title = R.string.sort , count = 4)
}
