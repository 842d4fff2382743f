/*
 * Pairs the genre and category kinds with the lowercase strings held in value.
 */
package com.pelnomex.app.analytics.newMetrica.categoryGenreMenu

enum class CategoryType(val value: String) {
    GENRE("genre"),
    CATEGORY("category")
}
