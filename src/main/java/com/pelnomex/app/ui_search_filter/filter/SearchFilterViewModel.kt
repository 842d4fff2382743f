/*
 * Holds the state of a search filter screen and turns each user intent into a new immutable copy
 * of that state. loadData fetches the filter items from the repository once and stores either the
 * loaded SearchFilterData or a page error in the content slot. Most intents then rebuild that
 * loaded data through updateContent, so they expect loading to have succeeded first. Genres,
 * categories and countries are edited through a separate bottom-sheet copy: opening a sheet copies
 * one list into bottomSheetCurrentData, toggling and clearing change only that copy, and SelectAll
 * writes it back with a joined title.
 */
package com.pelnomex.app.ui_search_filter.filter

import analytics.AnalyticsHolder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.pelnomex.support.FilterTitles
import app.errors.UiIntent
import app.search.state2.ErrorState
import app.search.state2.SearchFilterEffect
import app.errors.UiState
import app.search.state2.ContentWrapper
import app.search.state2.LoadingState
import app.search.state2.SearchFilterData
import app.search.state2.SearchFilterEffect.NavigateBack
import app.search.state2.SearchFilterViewState
import app.search.state2.SearchResult2
import calendar.yearsFor
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search_filter.R
import com.pelnomex.app.ui_search_filter.data.SearchFilterRepositoryImpl
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent.*
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType.CATEGORY
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType.COUNTRY
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType.GENRE
import com.pelnomex.app.ui_search_filter.filter.viewmodel.mvi.intent.onSubmitButtonClick
import errors.toPageError
import kotlinx.coroutines.launch

class SearchFilterViewModel(
    val repository: SearchFilterRepositoryImpl,
    val analytics: AnalyticsHolder,
) : MviViewModel<UiIntent, UiState, SearchFilterEffect>() {

    // Guards loadData against starting a second load
    val loadRequested = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    var filterApplied: Boolean = false

    /**
     * Casts the MVI state, so the state must stay the SearchFilterViewState built by
     * createReducer.
     */
    private val viewState: SearchFilterViewState
        get() = state.value as SearchFilterViewState

    // Filter data of the loaded content
    private val filterData: SearchFilterData
        get() = (viewState.contentState.state as SearchResult2).data

    /**
     * Starts in LoadingState, so filterData cannot be read until loadData has stored a
     * SearchResult2.
     */
    override fun createReducer(): UiState = SearchFilterViewState(
        contentState = ContentWrapper(LoadingState),
        filterModel = SearchFilterModel(),
        title = R.string.filters,
        bottomSheetCurrentData = emptyList(),
        lastBottomSheetSelected = GENRE
    )

    private inline fun updateState(transform: () -> SearchFilterViewState) {
        state.value = transform()
    }

    // Rebuilds the loaded filter data inside the current view state
    private inline fun updateContent(transform: (SearchFilterData) -> SearchFilterData) {
        // Takes one snapshot of the state; transform reads filterData, so the content must already
        // hold a SearchResult2.
        val state = viewState
        this.state.value = state.copy(
            contentState = ContentWrapper(SearchResult2(transform(filterData)))
        )
    }

    fun loadData() {
        if (!loadRequested.value) {
            // Set before launching, so calls made while the fetch runs are skipped too; the flag
            // is reset only when the load fails, so data loads once per view model.
            loadRequested.value = true
            viewModelScope.launch {
                // Fetches with the filter model held in the state when the coroutine runs.
                val result = repository.getAllFilterItems(viewState.filterModel)
                val data = result.data
                // Null data means the load failed; clearing the flag lets a later Load intent
                // retry.
                if (data == null) loadRequested.value = false
                updateState {
                    viewState.copy(contentState = ContentWrapper(if (data != null) SearchResult2(data) else ErrorState(toPageError(result.error))))
                }
            }
        }

    }


    /**
     * The cast requires every intent passed here to be a SearchFilterIntent; each branch replaces
     * the state rather than mutating it.
     */
    fun handleIntent(uiIntent: UiIntent) = when (val intent = uiIntent as SearchFilterIntent) {

        Back -> sendAction(NavigateBack)

        Load -> loadData()

        // Switching calendars rebuilds the year list for the new calendar and resets both year
        // bounds to 0, so years picked in the old calendar are not carried over.
        ToggleJalali -> {
            updateContent {
                val newJalali = !it.isJalali
                it.copy(
                    yearsList = yearsFor(newJalali),
                    isJalali = newJalali,
                    fromYear = 0,
                    toYear = 0
                )
            }
        }

        is TypeSelected -> updateContent { data ->
            data.copy(
                types = data.types.map { it.withSelected(intent.typeId == it.id) }
            )
        }

        is AgeSelected -> updateContent { data ->
            data.copy(
                agesUi = data.agesUi.map {
                    // Ages are multi-select, unlike types, where only the matching id ends up
                    // selected; here only the tapped age flips, so with ages 1 and 2 selected,
                    // tapping 2 leaves just 1 selected.
                    if (intent.ageId == it.id)
                        it.withSelected(!it.selected)
                    else it
                }
            )
        }

        is FromYearChanged -> updateContent { data ->
            data.copy(fromYear = intent.year)
        }

        is ToYearChanged -> updateContent { data ->
            data.copy(toYear = intent.year)
        }

        is ImdbRangeChanged -> updateContent { data ->
            data.copy(imdbRate = intent.range)
        }

        ToggleDouble -> updateContent { data ->
            data.copy(isDouble = !data.isDouble)
        }

        ToggleSubtitle -> updateContent { data ->
            data.copy(hasSubtitle = !data.hasSubtitle)
        }

        Submit -> onSubmitButtonClick()

        is BottomSheetOpened -> updateState {
            // The inner updateState calls write the sheet list into the state before this outer
            // transform returns, so the viewState copy below already carries that list and only
            // adds the sheet type.
            when (intent.type) {
                GENRE -> updateState {
                    viewState.copy(
                        bottomSheetCurrentData = filterData.genres
                    )
                }

                CATEGORY -> updateState {
                    viewState.copy(
                        bottomSheetCurrentData = filterData.categories
                    )
                }

                COUNTRY -> updateState {
                    viewState.copy(
                        bottomSheetCurrentData = filterData.countries
                    )
                }
            }
            viewState.copy(
                lastBottomSheetSelected = intent.type
            )
        }

        is ItemToggled -> updateState {
            val updatedList = viewState.bottomSheetCurrentData.toMutableList()
            // intent.index must lie within the sheet list; the flip happens in a mutable copy, so
            // the list held in the old state stays unchanged.
            val item = updatedList[intent.index]
            updatedList[intent.index] = item.withSelected(!item.selected)
            viewState.copy(
                bottomSheetCurrentData = updatedList
            )
        }

        // Commits the sheet list into the filter list that matches the last opened sheet and
        // rebuilds its title with FilterTitles.join; until this runs, toggles and ClearAll stay
        // local to the sheet.
        SelectAll -> updateContent { data ->
            when (viewState.lastBottomSheetSelected) {
                GENRE -> data.copy(
                    genres = viewState.bottomSheetCurrentData,
                    selectedGenreTitle = FilterTitles.join(viewState.bottomSheetCurrentData)
                )

                CATEGORY -> data.copy(
                    categories = viewState.bottomSheetCurrentData,
                    selectedCategoryTitle = FilterTitles.join(viewState.bottomSheetCurrentData)
                )

                COUNTRY -> data.copy(
                    countries = viewState.bottomSheetCurrentData,
                    selectedCountryTitle = FilterTitles.join(viewState.bottomSheetCurrentData)
                )
            }
        }

        // Deselects every sheet item but leaves the filter data unchanged; the cleared selection
        // reaches the filters only through SelectAll.
        ClearAll -> updateState {
            viewState.copy(
                bottomSheetCurrentData = viewState.bottomSheetCurrentData.map {
                    it.withSelected(false)
                }
            )
        }
    }
}
