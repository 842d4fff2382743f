/*
 * Filter options, each pairing a lookup string with a display title.
 */
package com.pelnomex.app.domains.category_detail.model

enum class FilterType(val value: String, val title: String) {
    ALL("all", "همه"),
    MOVIES("movie", "فیلم"),
    SERIES("series", "سریال");

    companion object {
        /**
         * Returns the first entry whose value matches, e.g. "movie" gives MOVIES; an unmatched
         * string makes first throw NoSuchElementException.
         */
        fun fromValue(value: String): FilterType = entries.first { it.value == value }
    }
}
