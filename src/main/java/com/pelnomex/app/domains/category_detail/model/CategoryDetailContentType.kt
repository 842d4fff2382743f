/*
 * Enumerates content kinds, each holding the string value it stands for.
 */
package com.pelnomex.app.domains.category_detail.model

enum class CategoryDetailContentType(val value: String) {
    MOVIE("movie"),
    SERIES("series"),
    ALL("all");

    companion object
}
