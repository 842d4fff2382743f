/*
 * Turns the filter screen's current selections into a new SearchFilterModel, stores it in the
 * view-model state, logs an apply event and then submits the model. Selections are read from the
 * SearchResult2 data held in the current SearchFilterViewState. Each category, genre and country
 * choice becomes a pair of name lists. The rating, year, age and type choices are converted into
 * model fields. The updated state is read back for both the analytics parameters and the
 * SubmitFilter action, so the state write must come first.
 */
package com.pelnomex.app.ui_search_filter.filter.viewmodel.mvi.intent

import ages.AgeGroupSets
import androidx.lifecycle.viewModelScope
import app.pelnomex.support.getRangeBounds
import app.pelnomex.support.pickNames
import app.pelnomex.support.selectedItemsOf
import app.search.state2.SearchFilterViewState
import app.search.state2.SearchResult2
import app.search.state2.SubmitFilter
import app.ui.compose.SearchFilterItem
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.domains.search.SearchFilterModel.Companion.Types
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun SearchFilterViewModel.onSubmitButtonClick() {
    // The flag is set and never cleared here, so repeated taps submit at most once.
    if (filterApplied) return
    filterApplied = true

    // Both casts throw if the state is not a SearchFilterViewState or the content is not yet a
    // SearchResult2.
    val currentState = state.value as SearchFilterViewState
    val filterData = (currentState.contentState.state as SearchResult2).data
    val filterModel = currentState.filterModel

    val selectedCategories = filterData.selectedItemsOf(FilterBottomSheetType.CATEGORY)
    val selectedGenres = filterData.selectedItemsOf(FilterBottomSheetType.GENRE)
    val selectedCountries = filterData.selectedItemsOf(FilterBottomSheetType.COUNTRY)

    // Analytics below joins the first element of each pair as ids and the second as names.
    val categories = selectedCategories.pickNames(false) to selectedCategories.pickNames(true)
    val genres = selectedGenres.pickNames(false) to selectedGenres.pickNames(true)
    val countries = selectedCountries.pickNames(false) to selectedCountries.pickNames(true)

    // roundToInt rounds ties upward, so a 6.5–8.4 slider gives 7 and 8.
    val fromImdb = filterData.imdbRate.start.roundToInt()
    val toImdb = filterData.imdbRate.endInclusive.roundToInt()

    val range = filterData.getRangeBounds()
    val fromYear = range.first
    val toYear = range.second

    // An unchecked box gives null rather than false, which leaves the field out of the
    // selected-filter count.
    val dubleTeamType = if (filterData.isDouble) true else null
    val subTitleType = if (filterData.hasSubtitle) true else null

    val selectedAges = mutableListOf<String>()
    // Each selected age id expands to its whole AgeGroupSets list. Unknown ids add nothing.
    filterData.agesUi.filter { it.selected }.forEach { age ->
        val ageGroup = when (age.id) {
            "KID" -> AgeGroupSets.kid
            "TEEN" -> AgeGroupSets.teen
            "ADULT" -> AgeGroupSets.adult
            else -> emptyList()
        }
        selectedAges.addAll(ageGroup)
    }

    // Only the first selected type is used. No selection or an unknown id falls back to ALL.
    val selectedType = when (filterData.types.find { it.selected }?.id) {
        "all" -> Types.ALL
        "movies" -> Types.MOVIES
        "series" -> Types.SERIES
        else -> Types.ALL
    }

    // The query is carried over unchanged from the previous model.
    val newFilterModel = SearchFilterModel(
        query = filterModel.query, categories = categories, countries = countries, genres = genres,
        fromImdb = fromImdb, toImdb = toImdb, fromYear = fromYear, toYear = toYear, type = selectedType,
        isDubbed = dubleTeamType, hasSubtitle = subTitleType, ages = selectedAges
    )

    state.value = currentState.copy(filterModel = newFilterModel)

    // ─── Analytics: filter apply ─── //
    val updated = (state.value as SearchFilterViewState).filterModel

    val categoryIds = updated.categories.first.joinToString(",")
    val categoryNames = updated.categories.second.joinToString(",")
    val genreIds = updated.genres.first.joinToString(",")
    val genreNames = updated.genres.second.joinToString(",")

    val selectedFiltersCount = countSelectedFilters(updated)

    // Tracking runs in its own coroutine, so SubmitFilter below is sent without waiting for it.
    viewModelScope.launch {
        val params = mapOf(
            "filter_type" to "multi",
            "filter_value" to updated.joinFilterValues(),
            "filter_action" to "apply",
            "selected_filters_count" to selectedFiltersCount,
            "source_page" to "search_filter_screen",
            "source_section" to "search_filter_screen",
            "source_context" to "search_filter_screen",
            "category_id" to categoryIds,
            "category_name" to categoryNames,
            "genre_id" to genreIds,
            "genre_name" to genreNames
        )
        analytics.tracker.trackEvent("search_filter_apply", params)
    }

    sendAction(SubmitFilter((state.value as SearchFilterViewState).filterModel))
}

// Selected categories, genres and countries count one each; ages, years, dubbing and subtitle count once when set
private fun countSelectedFilters(model: SearchFilterModel): Int {
    var count = 0
    // For example, 2 categories, 1 genre, no countries, some ages and only fromYear give 2+1+0+1+1
    // = 5. IMDb range and type are never counted.
    for (list in listOf(model.categories.first, model.genres.first, model.countries.first)) {
        count += list.size
    }
    return count +
        (if (model.ages.isNotEmpty()) 1 else 0) +
        (if (model.fromYear != null) 1 else 0) +
        (if (model.toYear != null) 1 else 0) +
        (if (model.isDubbed != null) 1 else 0) +
        (if (model.hasSubtitle != null) 1 else 0)
}
