package com.pelnomex.app.domains.search

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * [SearchFilterModel] is a model for `advanced search` page.
 *
 * It holds its [Pair] of `selected`([Pair.first])
 * filters and `all`([Pair.second]) filters.
 *
 * Default values are empty, so the model never holds null filter lists.
 *
 * & finally still benefits from [Parcelable].
 */
@Serializable
@Parcelize
data class SearchFilterModel(

    val countries: Pair<List<Filter>, List<Filter>> = emptyList<Filter>() to emptyList<Filter>(),
    val categories: Pair<List<Filter>, List<Filter>> = emptyList<Filter>() to emptyList<Filter>(),
    val ages: List<String> = emptyList<String>(),
    val genres: Pair<List<Filter>, List<Filter>> = emptyList<Filter>() to emptyList<Filter>(),
    val sort: Pair<List<String>, List<String>> = emptyList<String>() to emptyList<String>(),

    val fromYear: Int? = null,
    val toYear: Int? = null,
    val fromImdb: Int = 1,
    val toImdb: Int = 10,

    val isDubbed: Boolean? = null,
    val hasSubtitle: Boolean? = null,

    val query: String = "",
    val type: Types = Types.ALL,

    val page: Int = 0,
    val size: Int = 30,

    ) : Parcelable {

    companion object {

        /**
         * Enum which returns the type of the search request
         */
        enum class Types(val value: String) {
            /**
             * The search request sends the constant name, not this value.
             */
            ALL("همه"),
            MOVIES("فیلم"),
            SERIES("سریال");
        }
    }

    /**
     * Joins the selected values of all filters into one comma separated string,
     * skipping filters with no selection
     */
    fun joinFilterValues(): String {
        // Only the selected half (first) of each Pair is sent. Empty groups are dropped before
        // joining so no empty segments appear: selected countries [a, b] and genres [c] give
        // "a,b,c"; nothing selected gives an empty string.
        return listOf(
            countries.first.joinToString(","),
            categories.first.joinToString(","),
            ages.joinToString(","),
            genres.first.joinToString(","),
            sort.first.joinToString(",")
        ).filter { it.isNotEmpty() }
            .joinToString(",")
    }

    /**
     * Method which checks whether the entered years are Persian (Jalali) ones, i.e. up to 1800
     */
    fun isPersianYearRange(): Boolean {
        return when {
            // Both years unset counts as Persian, so an untouched form starts in the Persian calendar.
            fromYear == null && toYear == null -> true
            (fromYear
                ?: 0) <= 1800 && (toYear
                ?: 0) <= 1800 -> true
            else -> false
        }
    }
}
