package com.pelnomex.app.domains.search

/**
 * Enum which returns its [title] and number of filter [count]
 */
enum class FilterButtonsType(val title: String, val count: Int) {
    /**
     * title is lowercase; count is the filters per button, e.g. GENRE holds five.
     */
    TYPE("type", 3),
    GENRE("genre", 5),
    CATEGORY("category", 3),
    COUNTRY("country", 4),
    SORT("sort", 4)
}
