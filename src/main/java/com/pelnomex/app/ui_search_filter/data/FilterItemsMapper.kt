/*
 * Builds the filter screen's data from the server's option lists and the current
 * SearchFilterModel. A server option is marked selected when its id is among the model's chosen
 * ids, and the fixed age and type options are marked from the model's own fields. Null fields of
 * the model fall back to 0 or false, and every section title is a string resource of this module.
 */
package com.pelnomex.app.ui_search_filter.data

import ages.AgeGroupSets
import app.search.state2.SearchFilterData
import app.ui.compose.SearchFilterItem
import calendar.yearsFor
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.domains.search.SearchFilterModel.Companion.Types
import com.pelnomex.app.ui_search_filter.R
import com.pelnomex.app.ui_search_filter.filter.composable.AgeType

/**
 * The filter screen's data: the server's options with this model's choices selected; null when
 * the server sent none.
 */
internal fun SearchFilterModel.get(dto: FilterItemsDto?): SearchFilterData? {
    // With no server options the screen gets null, not empty lists.
    if (dto == null) return null
    // The first part of each of the model's pairs holds the chosen ids; each server option's id is
    // looked up in them, and options keep the server's order.
    val genres = dto.genre.selectedBy(this.genres.first)
    val categories = dto.category.selectedBy(this.categories.first)
    val countries = dto.country.selectedBy(this.countries.first)
    // Years up to 1800 are Persian ones, and an unset range starts in the Persian calendar.
    val isJalali = isPersianYearRange()
    // The selected lists are the chosen options themselves. An age group counts as selected only
    // if ages holds every value of its set, and exactly one type is marked when type is MOVIES,
    // SERIES or ALL. Unset years become 0 and unset subtitle or dubbed flags become false; the
    // IMDb bounds become a float range from fromImdb to toImdb.
    return SearchFilterData(
        genres = genres,
        selectedGenreTitle = genres.filter { it.selected },
        categories = categories,
        selectedCategoryTitle = categories.filter { it.selected },
        countries = countries,
        selectedCountryTitle = countries.filter { it.selected },
        agesUi = listOf(
            SearchFilterItem("ADULT", AgeType.ADULT.value, ages.containsAll(AgeGroupSets.adult)),
            SearchFilterItem("TEEN", AgeType.TEEN.value, ages.containsAll(AgeGroupSets.teen)),
            SearchFilterItem("KID", AgeType.KID.value, ages.containsAll(AgeGroupSets.kid)),
        ),
        types = listOf(
            SearchFilterItem("movies", Types.MOVIES.value, type == Types.MOVIES),
            SearchFilterItem("series", Types.SERIES.value, type == Types.SERIES),
            SearchFilterItem("all", Types.ALL.value, type == Types.ALL),
        ),
        yearsList = yearsFor(isJalali),
        isJalali = isJalali,
        fromYear = fromYear ?: 0,
        toYear = toYear ?: 0,
        imdbRate = fromImdb.toFloat()..toImdb.toFloat(),
        hasSubtitle = hasSubtitle ?: false,
        isDouble = isDubbed ?: false,
        typeTitle = R.string.type,
        genreTitle = R.string.genre,
        categoryTitle = R.string.category,
        countryTitle = R.string.country,
        ageRangeTitle = R.string.ageRate,
        yearTitle = R.string.yearCreated,
        imdbTitle = R.string.rate,
        subtitleTitle = R.string.subtitle,
        doubleTitle = R.string.doubled,
        submitButtonTitle = R.string.submitFilter,
    )
}

/** The server's options in its order, those whose id is in [selectedIds] selected. */
private fun List<FilterSelectableItemDto>.selectedBy(selectedIds: List<String>): List<SearchFilterItem> =
    map { SearchFilterItem(it.id, it.value, it.id in selectedIds) }
