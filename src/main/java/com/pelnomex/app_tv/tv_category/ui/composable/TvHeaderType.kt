/*
 * Ties each TV header kind to the string resource used as its title.
 */
package com.pelnomex.app_tv.tv_category.ui.composable

import androidx.annotation.StringRes
import com.pelnomex.app_tv.tv_category.R

enum class TvHeaderType(@StringRes val title: Int) {
    GENRE(R.string.genres),
    CATEGORY(R.string.categories),
    LOADING(R.string.empty);
}
