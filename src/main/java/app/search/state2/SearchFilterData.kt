/*
 * Bundles what the search filter screen displays: option lists for genres, categories, countries,
 * ages and types, the selected genre, category and country items, and a year list with from and to
 * bounds plus a Jalali flag, an ImdbRate, and subtitle and isDouble flags.
 */
package app.search.state2

import app.search.rating.ImdbRate
import app.ui.compose.SearchFilterItem

/**
 * Each Int title field is a label value for one filter section, plus one for the submit button.
 */
public data class SearchFilterData(
    val genres: List<SearchFilterItem>,
    val selectedGenreTitle: List<SearchFilterItem>,
    val categories: List<SearchFilterItem>,
    val selectedCategoryTitle: List<SearchFilterItem>,
    val countries: List<SearchFilterItem>,
    val selectedCountryTitle: List<SearchFilterItem>,
    val agesUi: List<SearchFilterItem>,
    val types: List<SearchFilterItem>,
    val yearsList: List<Int>,
    val isJalali: Boolean,
    val fromYear: Int,
    val toYear: Int,
    val imdbRate: ImdbRate,
    val hasSubtitle: Boolean,
    val isDouble: Boolean,
    val typeTitle: Int,
    val genreTitle: Int,
    val categoryTitle: Int,
    val countryTitle: Int,
    val ageRangeTitle: Int,
    val yearTitle: Int,
    val imdbTitle: Int,
    val subtitleTitle: Int,
    val doubleTitle: Int,
    val submitButtonTitle: Int,
)
