/*
 * Lists the three bottom-sheet kinds: genre, category and country.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

enum class FilterBottomSheetType {
    GENRE,
    CATEGORY,
    COUNTRY
}
