/*
 * Holds the category detail screen's state and changes it in response to UI events, covering both
 * paged content loading and the filter bottom sheet. Events arrive through handleIntent. Filter
 * edits only change state, while apply, clear, reset, chip removal and retry call fetchData for
 * page 0, and NextPage calls it for the following page. fetchData builds the query from the
 * current state, collects the use case's flow, and writes either the merged content or an error
 * into the state. requestedPages, loadGeneration and hasMorePages are shared by these paths so
 * that duplicate page requests are skipped and answers from superseded loads are dropped.
 */
package com.pelnomex.app.ui_category_detail.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.domains.search.FilterModelType
import app.categorydetail.holder.CategoryDetailHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.errors.UiIntent
import app.errors.UiState
import app.categorydetail.state.BaseAction
import app.model.CountryFilterItem
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import app.categorydetail.state.BaseEvent
import app.categorydetail.state.CategoryDetailViewState
import app.categorydetail.state.ContentViewState
import app.categorydetail.state.Default
import app.categorydetail.state.DubbedChange
import app.categorydetail.state.FilterEvent
import app.categorydetail.state.NextPage
import app.categorydetail.state.OnChangeFilterStep
import app.categorydetail.state.OnClearChip
import app.categorydetail.state.OnCountryItemClick
import app.categorydetail.state.OnRetry
import app.categorydetail.state.OnTypeSelected
import app.categorydetail.state.PopulateData
import app.categorydetail.state.ShowMessageEffect
import app.categorydetail.state.ErrorViewState as Error
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.domains.category_detail.onFailure
import com.pelnomex.app.domains.category_detail.onLoading
import com.pelnomex.app.domains.category_detail.onSuccess
import errors.toPageError
import feedback.FeedbackMessage
import feedback.RawText
import app.categorydetail.state.SubtitleChange

/**
 * Content pages come from the use case and filter options from the holder's categoryDetail; every
 * handler reads getState().value and replaces it with a modified copy.
 */
class CategoryDetailViewModel(
    private val categoryRepository: GetCategoryDetailUseCase,
    private val tracker: CategoryDetailHolder
) :
    MviViewModel<BaseEvent, CategoryDetailViewState, BaseAction>() {

    private val loadingState = mutableStateOf(false)

    // Pages already requested, so the same next page is not loaded twice
    private val requestedPages = mutableSetOf<Int>()
    /**
     * True only while the last successful page reported a next page. Each reload from page 0 first
     * sets it to false, so NextPage does nothing until the new first page arrives.
     */
    var hasMorePages = false
        private set
    private var hasPendingRequest = false
    // Advances with each page 0 load; responses from an earlier load are ignored
    private var loadGeneration = 0


    /**
     * Starting state before any load: default content, page 0, no countries or selections, type
     * ALL, dubbed and subtitle off, and the sheet hidden at the MAIN step.
     */
    override fun createReducer(): CategoryDetailViewState {
        return CategoryDetailViewState(
            contentState = ContentViewState(
                Default.INSTANCE
            ), currentPage = 0, id = "", title = "",
            countries = listOf(), selectedCountries = listOf(),
            selectedType = FilterType.ALL,
            isDubbed = false,
            hasSubtitle = false,
            contents = listOf(),
            isBottomSheetVisible = false,
            filterStep = FilterStep.MAIN
        )
    }

    /**
     * Loads one page with the current filters. When tab, isDubbed or hasSubtitle is not null it
     * overrides the state's type, dubbed or subtitle value; when null, the state's value is used.
     */
    fun fetchData(
        id: String,
        title: String,
        page: Int,
        tab: String? = null,
        isDubbed: Boolean? = null,
        hasSubtitle: Boolean? = null
    ) {
        val currentState = getState().value
        val countryIds = currentState.selectedCountries
            .joinToString(",") { it.id }

        // Selected country ids are appended to the category id. For example, id "12" with
        // countries "3" and "7" gives "12,3,7", and with no countries selected the id is sent
        // alone.
        val idQuery = if (countryIds.isNotEmpty()) "$id,$countryIds" else id

        // A page 0 load starts a new list, so earlier requested pages are forgotten and the
        // generation moves on.
        if (page == 0) {
            requestedPages.clear()
            loadGeneration++
        }
        val generation = loadGeneration
        requestedPages.add(page)

        val selectedTag = tab ?: currentState.selectedType.value
        val dubbed = isDubbed ?: currentState.isDubbed
        val subtitle = hasSubtitle ?: currentState.hasSubtitle

        viewModelScope.launch {
            categoryRepository.getCategoryDetail(idQuery, selectedTag, page.toLong(), dubbed, subtitle)
                .catch {
                    err(it.message ?: "")
                }
                .collectLatest {
                    // Example: load A for page 0 gets generation 1, then a filter change starts
                    // load B with generation 2. When A answers, 1 != 2, so A's emission is dropped
                    // and cannot overwrite B's results.
                    if (generation != loadGeneration) return@collectLatest
                    when (it) {
                        is onSuccess -> {
                            hasMorePages = it.success.data?.hasNextPage ?: false
                            loadingState.value = false
                            // Page 0 replaces contents; a next page's posters are appended to it.
                            getState().value = getState().value.copy(
                                contentState = ContentViewState(
                                    PopulateData(
                                        data = it.success,
                                        page = page,
                                        hasMorePages = it.success.data?.hasNextPage ?: false
                                    )
                                ),
                                contents = (if (page == 0) emptyList() else getState().value.contents) +
                                    (it.success.data?.posterList ?: emptyList()),
                                 selectedType = FilterType.fromValue(selectedTag),
                                currentPage = page.toLong().toInt(),
                                id = id,
                                title = title,
                            )
                        }

                        is onFailure -> {
                            // A failure swaps in an error content state but keeps the contents and
                            // filters, so OnRetry can reload page 0 with them.
                            getState().value = getState().value.copy(
                                contentState = ContentViewState(
                                    Error(toPageError(it.failure))
                                )
                            )
                        }

                        is onLoading -> {

                        }
                    }
                }
        }

    }

    fun handleIntent(intent: UiIntent) {
        // The intent must be a BaseEvent; the cast throws for any other UiIntent.
        when (val intent = intent as BaseEvent) {
            is OnRetry -> fetchData(intent.id, intent.title, 0)
            is NextPage -> {
                // Example: with currentPage 2, nextPage is 3. A second NextPage sent before page 3
                // answers finds 3 already in requestedPages and does nothing.
                if (hasMorePages) {
                    val nextPage = getState().value.currentPage + 1
                    if (requestedPages.add(nextPage)) {
                        fetchData(getState().value.id, getState().value.title, nextPage)
                    }
                }
            }

            FilterEvent.OPEN -> {
                getState().value = getState().value.copy(
                    isBottomSheetVisible = true,
                    filterStep = FilterStep.MAIN
                )
            }

            FilterEvent.CANCEL -> {
                getState().value = getState().value.copy(isBottomSheetVisible = false)
            }

            FilterEvent.APPLY -> {
                // Apply clears every country selection and resets type, dubbed and subtitle to
                // their defaults. Because fetchData reads the state just written, page 0 is
                // requested with no countries, type ALL and both flags off.
                val countries = getState().value.countries.map { it.withSelected(false) }
                val newState = getState().value.copy(
                    contentState = ContentViewState(Default.INSTANCE),
                    countries = countries,
                    selectedCountries = emptyList(),
                    selectedType = FilterType.ALL,
                    isDubbed = false,
                    hasSubtitle = false
                )
                getState().value = newState
                hasMorePages = false
                fetchData(newState.id, newState.title, 0)
            }

            FilterEvent.CLEAR_FILTERS -> {
                val countries = getState().value.countries.map { it.withSelected(false) }
                val newState = getState().value.copy(
                    contentState = ContentViewState(Default.INSTANCE),
                    countries = countries,
                    selectedCountries = emptyList(),
                    selectedType = FilterType.ALL,
                    isDubbed = false,
                    hasSubtitle = false,
                    isBottomSheetVisible = false
                )
                getState().value = newState
                hasMorePages = false
                // Passes the default type and flags explicitly and also hides the sheet, which
                // APPLY leaves unchanged.
                fetchData(newState.id, newState.title, 0, FilterType.ALL.value, false, false)
            }

            is OnChangeFilterStep ->{
                // These filter edits only change state. Nothing is fetched until APPLY,
                // CLEAR_FILTERS, RESET or a chip removal.
                getState().value = getState().value.copy(filterStep = intent.step)
            }
            is OnTypeSelected ->{
                getState().value = getState().value.copy(selectedType = intent.type)
            }
            is DubbedChange ->{
                getState().value = getState().value.copy(isDubbed = intent.isDubbed)
            }
            is SubtitleChange ->{
                getState().value = getState().value.copy(hasSubtitle = intent.hasSubtitle)
            }

            FilterEvent.RESET -> {
                // Keeps the current filters, hides the sheet, and reloads page 0 with the type and
                // flags read from the state before the copy.
                val original = getState().value
                getState().value = original.copy(
                    contentState = ContentViewState(Default.INSTANCE),
                    isBottomSheetVisible = false
                )
                hasMorePages = false
                fetchData(
                    original.id,
                    original.title,
                    0,
                    original.selectedType.value,
                    original.isDubbed,
                    original.hasSubtitle
                )
            }

            is OnCountryItemClick -> {
                // Toggles only the country whose id matches, then rebuilds selectedCountries from
                // the toggled list so the two stay consistent.
                val updated = getState().value.countries.map { item ->
                    if (item.id == intent.country.id) item.withSelected(!item.isSelected) else item
                }
                val selected = updated.filter { it.isSelected }
                getState().value = getState().value.copy(
                    countries = updated,
                    selectedCountries = selected
                )
            }

            // Drops every country selection without reloading or changing sheet visibility; type,
            // dubbed and subtitle stay as they were.
            FilterEvent.CLOSE -> {
                val currentState = getState().value
                val countries = currentState.countries.map { it.withSelected(false) }
                getState().value = currentState.copy(
                    countries = countries,
                    selectedCountries = emptyList()
                )
            }

            is OnClearChip -> {
                val chip = intent.chip
                var updatedState = getState().value
                // Each chip type resets only its own filter, and a COUNTRY chip unselects just the
                // country with the chip's id. Any other chip type changes nothing, yet the list
                // still reloads below.
                when (chip.type) {
                    FilterModelType.TYPE -> {
                        updatedState = updatedState.copy(selectedType = FilterType.ALL)
                    }
                    FilterModelType.COUNTRY -> {
                            val newCountries = updatedState.countries.map { item ->
                                if (item.id == chip.id) {
                                    item.withSelected(false)
                                } else {
                                    item
                                }
                            }
                        val selected = newCountries.filter { it.isSelected }
                            updatedState = updatedState.copy(
                                countries = newCountries,
                                selectedCountries = selected
                            )
                        }
                    FilterModelType.DUBBED -> {
                        updatedState = updatedState.copy(isDubbed = false)
                    }
                    FilterModelType.SUBTITLE -> {
                        updatedState = updatedState.copy(hasSubtitle = false)
                    }
                    else -> {}
                }

                getState().value = updatedState.copy(
                    contentState = ContentViewState(Default.INSTANCE)
                )

                hasMorePages = false
                // The request uses the filters left after the chip is removed, because fetchData
                // reads the state just written.
                fetchData(updatedState.id, updatedState.title, 0)
            }
        }

    }

    /** Fills the filter sheet's countries from the search filters; every country starts unselected. */
    fun loadFilters() {
        viewModelScope.launch {
            // A null data result leaves the country list unchanged.
            val filters = tracker.categoryDetail.getFilters().data as FilterItemsDto?
            if (filters != null) {
                getState().value = getState().value.copy(
                    countries = filters.country.map { CountryFilterItem(it.id, it.value, false) }
                )
            }
        }
    }

    /** Shows [message] in the page's message banner. */
    private fun err(message: String) {
        sendAction(ShowMessageEffect(FeedbackMessage(FeedbackType.Error, RawText(message))))
    }

}
