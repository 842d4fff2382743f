/*
 * Runs the search screen as an intent-driven view model. Intents from the screen change the filter
 * model, query or chips in one view state, and most of them end in refreshFilterData, which
 * reloads results from page 0 through loadData. loadData calls the search use case and removes
 * items already shown; it then replaces the list, appends to it or records an error, and
 * loadNextPage reuses it with the next page number and the shown items. Typed queries pass through
 * a debounced flow before they are saved to history and searched, and the stored history is
 * mirrored into the state. Analytics and navigation leave as effects and actions.
 */
package com.pelnomex.app.ui_search.search

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ages.AgeGroupSets
import analytics.MetricaHolder
import analytics.SearchErrorTracker
import analytics.SearchSubmitTracker
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.pelnomex_db.search_query.repository.SearchHistoryRepositoryImpl as SearchHistoryWriter
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.search.FilterModelType
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.domains.search.SearchPageModel
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.ui_search.search.viewmodel.sendEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.search.state.ClearAllIntent
import app.search.state.OnClearChipsClick as ClearChipsIntent
import app.search.state.ClearFiltersIntent
import app.search.state.ClearQueryIntent
import app.search.state.ContentDataResult
import app.search.state.ContentLoadingState
import app.search.state.Content as ContentState
import app.search.state.Error as ContentErrorResult
import app.search.state.FilterResetEffect
import app.search.state.OnDeleteHistory
import app.search.state.OnHistoryClick
import app.search.state.OnItemClick
import app.search.state.LoadNextPageIntent as OnLoadNextPage
import app.search.state.OnQueryChange
import app.search.state.OpenProgramScreen
import app.search.state.ResetFiltersIntent
import app.search.state.Retry
import app.search.state.SearchEvent
import app.search.state.SearchIntent
import app.search.state.SearchViewState
import app.search.state.UpdateFilterModel
import app.movie.detail.MovieDetailItemData as MovieModel
import app.pelnomex.support.FilterItemMapper
import app.search.chips.ChipsListData
import errors.toPageError
import tracking.DetailAnalyticsTracker
import viewEffect.SearchViewEffect

/**
 * Every change to the view state below replaces state.value with a new or copied SearchViewState
 * rather than changing it in place.
 */
class SearchViewModel(
    private val searchRepository: SearchUseCase,
    val discoveryAnalytics: DiscoveryReporterRepositoryImpl,
    val settingsStore: DetailAnalyticsTracker,
    private val searchQueryRepository: SearchHistoryWriter,
    private val dispatcherProvider: SearchSubmitTracker,
    private val resourceProvider: MetricaHolder,
    private val configProvider: SearchErrorTracker
) : MviViewModel<SearchIntent, SearchViewState, SearchEvent>() {

    /**
     * The job of the latest query-change effect; each new query cancels it before starting
     * another.
     */
    private var searchJob: Job? = null
    /**
     * Set while a load is in flight. refreshFilterData returns early while it is true, so a
     * refresh requested during a load is dropped.
     */
    private var loadStarted = false

    /**
     * Guards loadData against a second start while one runs. loadNextPage and refreshFilterData
     * clear it before calling loadData so their own request goes through.
     */
    private val loadingState = mutableStateOf(false)
    private val filterResetState = mutableStateOf(false)
    /**
     * Quiet time in milliseconds a query must stay unchanged before the debounced search runs.
     */
    private val searchDebounceMillis = 1500L
    private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Blocks a second next-page request until the running load finishes and clears it.
     */
    private val isLoadingNextPage = mutableStateOf(false)

    init {
        sendEffect(SearchViewEffect.LoadingSearchViewEffect)
        // Typing "mat" and then "matr" within 1.5 seconds emits only "matr", which passes the
        // length check and is searched.
        viewModelScope.launch {
            // The state flow gives each distinct query; short ones are dropped after that, so
            // a query typed again after the field was cleared is searched again.
            queryFlow
                .debounce(searchDebounceMillis)
                .filter { it.length >= 3 }
                .collect {
                    searchLogic(it)
                }
        }
        // The stored queries are listed under an empty search field.
        viewModelScope.launch {
            // Each emission replaces only historyQueries, so it leaves results, filters and chips
            // untouched.
            searchQueryRepository.history().collect { state.value = state.value.copy(historyQueries = it) }
        }
    }

    /**
     * Builds the starting view state: default filter model, content in the loading state, and
     * empty history and chips until loadData and the history flow fill them.
     */
    override fun createReducer(): SearchViewState = SearchViewState(
        filterModel = SearchFilterModel(),
        contentState = ContentState(
            ContentLoadingState
        ),
        historyQueries = emptyList(),
        chipsList = emptyList()
    )

    /**
     * Loads searchFilterModel.page of results. A null loadedContent means a fresh search: the
     * state takes the new filter model, shows loading and rebuilds the chips from the filters. A
     * list means a next page, whose new items are appended to it. The call returns at once while
     * loadingState is set.
     */
    fun loadData(searchFilterModel: SearchFilterModel, loadedContent: List<MovieModel>?) {
        if (loadingState.value) return
        Log.d("SearchPagination", "loadData called with page: ${searchFilterModel.page}, query: ${searchFilterModel.query}")
        loadingState.value = true
        if (loadedContent == null) {
            state.value = state.value.copy(
                filterModel = searchFilterModel,
                contentState = ContentState(ContentLoadingState),
                chipsList = FilterItemMapper.buildFilterItems(searchFilterModel).filterIsInstance<ChipsListData>()
            )
        }
        // Cleared at the end of the coroutine, so refreshes that arrive while the request runs are
        // ignored.
        loadStarted = true

        viewModelScope.launch {
            // The use case call is wrapped by executeWithState, whose result is read below as
            // Data, Error or Loading.
            val pageResult = executeWithState<SearchPageModel>(state) {
                searchRepository.searchMovies(
                    searchFilterModel.query,
                    searchFilterModel.page,
                    searchFilterModel
                )
            }
            val received = pageResult.data?.resultList.orEmpty()
            // Items already shown are dropped by equality, so an overlapping page adds only what
            // is new.
            val result =
                received.filter { !loadedContent.orEmpty().contains(it) }
            Log.d("SearchPagination", "Loaded page ${searchFilterModel.page}: items received: ${received.size}, filtered down to: ${result.size}")

            // An empty result covers both a failed request and a successful page with nothing new.
            if (result.isEmpty()) {
                when (val e = pageResult) {
                    is ReducerWithExtras.Data -> {
                        // A next page with nothing new ends the paging and keeps the items shown.
                        state.value = SearchViewState(
                            filterModel = state.value.filterModel,
                            contentState = ContentState(
                                ContentDataResult(
                                    loadedContent.orEmpty(),
                                    loadedContent == null
                                )
                            ),
                            chipsList = state.value.chipsList,
                            historyQueries = state.value.historyQueries
                        )
                    }

                    is ReducerWithExtras.Error -> {
                        // The error keeps filters, chips and history, so Retry can search again
                        // with the same filter model.
                        state.value = SearchViewState(
                            filterModel = state.value.filterModel,
                            contentState = ContentState(
                                ContentErrorResult(
                                    toPageError(e.exception)
                                )
                            ),
                            chipsList = state.value.chipsList,
                            historyQueries = state.value.historyQueries
                        )
                    }

                    is ReducerWithExtras.Loading -> {
                        loadingState.value = true
                    }
                }
            } else {
                // More pages are assumed while a received page holds at least 40 items. With 40
                // items shown and 40 received, 2 of them already present, 38 are appended for 78
                // in all, and the next page is still asked for. The page loaded is kept, so the
                // next request asks for the page after it.
                state.value = SearchViewState(
                    filterModel = state.value.filterModel.copy(page = searchFilterModel.page),
                    contentState = ContentState(
                        ContentDataResult(
                            if (loadedContent == null)
                                result
                            else
                                loadedContent.plus(result),
                            received.size >= 40
                        )
                    ),
                    chipsList = state.value.chipsList,
                    historyQueries = state.value.historyQueries
                )
            }
            // Reached after every branch, so the three flags are cleared together when the request
            // ends.
            loadingState.value = false
            isLoadingNextPage.value = false
            loadStarted = false
        }
    }

    /**
     * Routes each intent to its handler; object intents are matched by equality and the others by
     * type.
     */
    override fun onIntent(intent: SearchIntent) {
        when (intent) {
            is OnQueryChange -> safeQueryChange(intent)
            is OnItemClick -> handleItemClick(intent)
            ClearQueryIntent -> handleClearQuery()
            ClearFiltersIntent -> clearFiltersDialog()
            ResetFiltersIntent -> resetFilter()
            is ClearChipsIntent -> clearChips(intent)
            ClearAllIntent -> clearAllChips()
            is OnHistoryClick -> searchByHistory(intent)
            is OnDeleteHistory -> onDeleteHistory(intent)
            OnLoadNextPage -> loadNextPage()
            // Retry runs the current filter model as a fresh search, dropping any items shown.
            Retry -> loadData(state.value.filterModel, null)
        }
    }

    private fun loadNextPage() {
        Log.d("SearchPagination", "OnLoadNextPage triggered")
        // Paging goes on only when the shown content is a data result that allows more and no next
        // page is already running.
        if ((state.value.contentState.state as? ContentDataResult)?.isLoadMore != true || isLoadingNextPage.value) {
            return
        }
        Log.d("SearchPagination", "Loading next page... Current page: ${state.value.filterModel.page}")
        isLoadingNextPage.value = true
        // Cleared so that the guard at the top of loadData does not stop this request.
        loadingState.value = false
        // On page 2 with 80 items shown, this asks for page 3 and passes the 80 items to be
        // extended.
        loadData(
            state.value.filterModel.copy(page = state.value.filterModel.page + 1),
            (state.value.contentState.state as ContentDataResult).data
        )
    }

    private fun onDeleteHistory(intent: OnDeleteHistory) {
        viewModelScope.launch {
            deleteHistory(intent)
        }
    }

    /**
     * The query is set first, so the reload searches the history text. The move to the top of
     * history runs in its own coroutine and does not hold up the reload.
     */
    private fun searchByHistory(intent: OnHistoryClick) {
        state.value = state.value.copy(
            filterModel = state.value.filterModel.copy(query = intent.text)
        )
        viewModelScope.launch {
            onHistorySelected(intent)
        }
        refreshFilterData()
    }

    /**
     * Removes one chip and clears the matching filter. List filters lose the chip's id or title,
     * and single values go back to null or to the 1 and 10 rating bounds. Type goes back to ALL.
     * The new model is then sent out and the results reload.
     */
    private fun clearChips(intent: ClearChipsIntent) {
        val chip = intent.chip
        val chipName = chip.title
        val chipId = chip.id
        val currentList = ArrayList(state.value.chipsList)
        // Removal is by equality, so only the first equal chip goes, and a chip not in the list
        // leaves it unchanged.
        currentList.remove(chip)

        state.value = state.value.copy(chipsList = currentList)

        when {
            intent.chip.type == FilterModelType.AGE -> {
                // An age chip's id selects a whole group; an unknown id maps to an empty list and
                // removes no ages. For a TEEN chip, every age in AgeGroupSets.teen leaves the
                // filter.
                val ageList = mapOf(
                    "KID" to AgeGroupSets.kid,
                    "TEEN" to AgeGroupSets.teen,
                    "ADULT" to AgeGroupSets.adult
                )[chipId].orEmpty()
                val newAges = ArrayList(state.value.filterModel.ages)
                newAges.removeAll(ageList)
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(ages = newAges))
            }

            intent.chip.type == FilterModelType.FROM_YEAR -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(fromYear = null))
            }

            intent.chip.type == FilterModelType.TO_YEAR -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(toYear = null))
            }

            intent.chip.type == FilterModelType.FROM_IMDB -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(fromImdb = 1))
            }

            intent.chip.type == FilterModelType.TO_IMDB -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(toImdb = 10))
            }

            intent.chip.type == FilterModelType.SUBTITLE -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(hasSubtitle = null))
            }

            intent.chip.type == FilterModelType.DUBBED -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(isDubbed = null))
            }

            intent.chip.type == FilterModelType.TYPE -> {
                state.value =
                    state.value.copy(filterModel = state.value.filterModel.copy(type = SearchFilterModel.Companion.Types.ALL))
            }

            // No filter changes here, but the chip is still removed and the results still reload.
            intent.chip.type == FilterModelType.NONE -> {

            }

            intent.chip.type == FilterModelType.GENRE -> {
                // Genres are held as a pair of id and name lists; the chip's id is removed from
                // the first and its title from the second.
                val newGenres = ArrayList(state.value.filterModel.genres.first)
                newGenres.remove(chipId)
                val namesGenres =
                    ArrayList(state.value.filterModel.genres.second)
                namesGenres.remove(chipName)
                state.value =
                    state.value.copy(
                        filterModel = state.value.filterModel.copy(
                            genres = Pair(
                                newGenres, namesGenres
                            )
                        )
                    )
            }

            // Countries, and categories below, use the same id and name pair layout as genres.
            intent.chip.type == FilterModelType.COUNTRY -> {
                val newCountries =
                    ArrayList(state.value.filterModel.countries.first)
                newCountries.remove(chipId)
                val namesCountries = ArrayList(
                    state.value.filterModel.countries.second
                )
                namesCountries.remove(chipName)
                state.value =
                    state.value.copy(
                        filterModel = state.value.filterModel.copy(
                            countries = Pair(
                                newCountries,
                                namesCountries
                            )
                        )
                    )
            }

            intent.chip.type == FilterModelType.CATEGORY -> {
                val newCategories =
                    ArrayList(state.value.filterModel.categories.first)
                newCategories.remove(chipId)
                val namesCategories =
                    ArrayList(state.value.filterModel.categories.second)
                namesCategories.remove(chipName)
                state.value = state.value.copy(
                    filterModel = state.value.filterModel.copy(
                        categories = Pair(
                            newCategories,
                            namesCategories
                        )
                    )
                )
            }
        }

        // The updated model is sent out as an UpdateFilterModel action, and then the results
        // reload from page 0.
        val model = state.value.filterModel
        sendAction(UpdateFilterModel(model))
        refreshFilterData()
    }

    /**
     * Empties the chips and resets every filter field to the defaults clearChips uses one by one,
     * keeping only the query, with page back to 0. The model is then sent out and results reload.
     */
    private fun clearAllChips() {
        val currentList = ArrayList(state.value.chipsList)
        currentList.clear()
        state.value = state.value.copy(chipsList = currentList)
        // Create a new SearchFilterModel with all filters reset to their initial values
        val model = state.value.filterModel
        val newFilterModel = model.copy(
            countries = Pair(emptyList(), emptyList()),
            categories = Pair(emptyList(), emptyList()),
            ages = emptyList(),
            genres = Pair(emptyList(), emptyList()),
            fromYear = null,
            toYear = null,
            fromImdb = 1,
            toImdb = 10,
            isDubbed = null,
            hasSubtitle = null,
            query = model.query,
            type = SearchFilterModel.Companion.Types.ALL,
            page = 0
        )

        state.value = state.value.copy(filterModel = newFilterModel)
        val filterModel = state.value.filterModel

        sendAction(
            UpdateFilterModel(filterModel)
        )
        refreshFilterData()
    }

    /**
     * Sends the reset effect and the FilterResetEffect action and clears the flags; it does not
     * reload results itself.
     */
    private fun resetFilter() {
        sendEffect(SearchViewEffect.ResetSearchViewEffect)
        filterResetState.value = false
        loadingState.value = false
        sendAction(FilterResetEffect)
        filterResetState.value = false
        loadingState.value = false
    }

    /**
     * Runs clearAllChips in a coroutine through clearFilters.
     */
    private fun clearFiltersDialog() {
        viewModelScope.launch {
            clearFilters()
        }
    }

    /**
     * Starts a fresh search from page 0 with the current filter model. While loadStarted is set it
     * does nothing, so a filter change made during a running load is not searched until another
     * refresh.
     */
    private fun refreshFilterData() {
        if (loadStarted) {
            return
        }
        loadingState.value = false
        loadData(
            state.value.filterModel.copy(
                page = 0
            ),
            null
        )
    }

    private fun handleClearQuery() {
        val query = state.value.filterModel.query
        // The save runs in its own coroutine, so the reload below does not wait for it.
        if (!query.isBlank()) viewModelScope.launch { saveQuery(query) }
        refreshFilterData()
    }

    private fun safeQueryChange(
        intent: OnQueryChange
    ) {
        // Cancelling the previous job drops a query effect that has not been sent yet.
        searchJob?.cancel()
        val currentState = state.value
        state.value = currentState.copy(
            filterModel = currentState.filterModel.copy(query = intent.query)
        )
        // Three or more characters feed the debounced search, and an empty query resets it. One or
        // two characters update the shown query and replace any pending search query.
        queryFlow.value = intent.query
        // Typing "ma" updates only the query and the flow. Typing "mat" also sends the query
        // effect. Deleting back to "" resets the flow and reloads at once through onQueryCleared.
        if (intent.query.length >= 3) {
            queryFlow.value = intent.query
            searchJob = viewModelScope.launch { onQueryChanged(intent) }
            return
        }
        if (intent.query.isEmpty()) {
            queryFlow.value = ""
            searchJob = viewModelScope.launch { onQueryCleared() }
        }
    }

    /**
     * Sends the open effect, reports the click with the current query, result count and position,
     * and asks for the program screen.
     */
    private fun handleItemClick(intent: OnItemClick) {
        sendEffect(SearchViewEffect.OpenSearchItemEffect(intent.id, intent.title))
        val modelList = state.value.contentState.state
        // The count is the number of shown items, or 0 while content is loading or failed.
        val itemCount = if (modelList is ContentDataResult) modelList.data.size else 0
        val query = state.value.filterModel.query
        val contentType = if (intent.isSeries) "series" else "movie"

        viewModelScope.launch {
            observeSearchFlow(query, intent, contentType, itemCount)
        }

        sendAction(
            OpenProgramScreen(
                intent.id,
                intent.isSeries
            )
        )
    }

    /** The debounced search for [query]: the query goes to the history and the list reloads from page 0. */
    private suspend fun searchLogic(query: String) {
        saveQuery(query)
        refreshFilterData()
    }

    /** Reports the typed query. */
    private suspend fun onQueryChanged(intent: OnQueryChange) {
        sendEffect(SearchViewEffect.SearchQueryEffect(intent.query))
    }

    /** An emptied query lists the titles of the filter alone again. */
    private suspend fun onQueryCleared() {
        refreshFilterData()
    }

    private suspend fun saveQuery(query: String) {
        // Used by the debounced search and by clearing the query; an existing entry moves to the
        // top rather than being added twice.
        searchQueryRepository.addOrMoveToTop(query)
    }

    /** A history entry that is searched again moves to the top of the history. */
    private suspend fun onHistorySelected(intent: OnHistoryClick) {
        searchQueryRepository.addOrMoveToTop(intent.text)
    }

    private suspend fun deleteHistory(intent: OnDeleteHistory) {
        // The entry is matched by its text.
        searchQueryRepository.delete(intent.text)
    }

    /** Drops every filter, keeping the query, as clearing all chips does. */
    private suspend fun clearFilters() {
        clearAllChips()
    }

    /** Reports the opened result with the search it came from. */
    private suspend fun observeSearchFlow(query: String, intent: OnItemClick, contentType: String, itemCount: Int) {
        // The event name and parameter keys are fixed strings, and the tracker receives them as
        // they are written here.
        resourceProvider.tracker.trackEvent(
            "search_result_click",
            mapOf(
                "search_query" to query,
                "program_id" to intent.id,
                "program_title" to intent.title,
                "content_type" to contentType,
                "position" to intent.position,
                "results_count" to itemCount,
            )
        )
    }
}
