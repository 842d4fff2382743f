package app.pelnomex.support

import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType

/**
 * Builds the key for opening a filter bottom sheet of the given type.
 */
object FilterOpenEventKeys {
    /**
     * A type named Sort gives "search_filter_open_sort".
     */
    fun buildOpenEventKey(type: FilterBottomSheetType): String {
        return "search_filter_open_${type.name.lowercase()}"
    }
}
