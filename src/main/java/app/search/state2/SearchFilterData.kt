package app.search.state2

import app.search.rating.ImdbRate

/**
 * Option lists are typed Any, so their element kinds are unchecked at compile time. Every field,
 * including the Int titles, takes part in equality.
 */
public data class SearchFilterData(
    val genres: List<Any>,
    val selectedGenreTitle: List<Any>,
    val categories: List<Any>,
    val selectedCategoryTitle: List<Any>,
    val countries: List<Any>,
    val selectedCountryTitle: List<Any>,
    val agesUi: List<Any>,
    val types: List<Any>,
    val yearsList: List<Any>,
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
