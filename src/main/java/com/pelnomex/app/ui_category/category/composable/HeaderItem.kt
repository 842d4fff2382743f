/*
 * Defines the header tabs of the category screen, each carrying the string resource used as its
 * title.
 */
package com.pelnomex.app.ui_category.category.composable

import com.pelnomex.app.R as AppDrawables

class HeaderItem {

    enum class Item(
        val resourceId: Int
    ) {
        GENRE(AppDrawables.string.genres),
        CATEGORY(AppDrawables.string.categories)
    }
}
