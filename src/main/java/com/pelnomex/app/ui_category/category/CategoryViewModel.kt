/*
 * Holds the category page state and turns user intents into state changes, loads and navigation
 * events. The state starts as loading with the category tab selected. loadData marks it loading,
 * then fills it with the repository result for the selected item, and a header click switches the
 * item and reloads. An item click is logged to the event reporter and the detail tracker, then
 * emitted through sendAction as an OpenProgramScreenEvent, which the screen forwards for
 * navigation.
 */
package com.pelnomex.app.ui_category.category

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.category.BaseCategoryItem
import app.category.CategoryHeaders
import app.category.Content as ContentState
import categorycontract.LoadingState
import app.category.OnHeaderItemClick
import app.category.OnItemClick
import app.category.OpenProgramScreenEvent
import categorycontract.ReloadIntent
import app.category.ViewState
import categorydata.CategoryRepository
import categorysource.CategoryDataSource
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.ui_category.category.composable.HeaderItem.Item
import com.pelnomex.app.ui_category.category.viewmodel.CategoryEventReporter
import detailanalytics.DetailAnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.tracker.AppMetricaLogger
import org.koin.core.context.GlobalContext
import tracking.Logger
import tracking.Tracker

class CategoryViewModel(
    private val repository: CategoryRepository,
    private val metricaLogger: AppMetricaLogger,
    private val detailAnalyticsTracker: DetailAnalyticsTracker,
) : MviViewModel<BaseCategoryItem, ViewState, OpenProgramScreenEvent>() {

    /**
     * These three come from the global Koin container at construction rather than through the
     * constructor, so that container must already be started when the view model is created.
     */
    private val dataSource: CategoryDataSource = GlobalContext.get().get()
    private val tracker: Tracker = GlobalContext.get().get()
    val logger: Logger = GlobalContext.get().get()

    private var loadJob: Job? = null
    private val hasLoaded = mutableStateOf(false)

    init {
        viewModelScope.launch {
            hasLoaded.value = dataSource.hasCachedItems()
        }

        if (!hasLoaded.value) {
            loadData()
        }
    }

    /**
     * Initial state: loading content, the fixed header list from CategoryHeaders, and the category
     * tab selected.
     */
    override fun createReducer(): ViewState {
        return ViewState(
            contentState = ContentState(LoadingState),
            header = CategoryHeaders.headers,
            selectedItem = Item.CATEGORY,
        )
    }

    fun loadData() {
        val currentState = state.value
        state.value = currentState.copy(
            contentState = ContentState(LoadingState)
        )

        // Cancelling the previous load stops an older request, made for an item that may no longer
        // be selected, from overwriting the state after a newer request has started.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // selectedItem is read when the coroutine runs, so a header click must update the
            // state before it calls loadData.
            val result = repository.load(state.value.selectedItem)
            state.value = state.value.copy(
                contentState = ContentState(result)
            )
        }
    }

    override fun onIntent(intent: BaseCategoryItem) {

        val currentState = state.value

        when (intent) {

            ReloadIntent -> {
                loadData()
            }

            is OnHeaderItemClick -> {

                // Tapping the tab that is already selected does nothing: no tracking and no
                // reload.
                if (currentState.selectedItem == intent.item) return

                state.value = currentState.copy(
                    selectedItem = intent.item,
                )

                viewModelScope.launch {
                    tracker.trackHeaderClick(intent.item)
                }

                loadData()
            }

            is OnItemClick -> {

                CategoryEventReporter.reportCategoryEvent(
                    viewModel = this,
                    title = intent.title,
                    selectedItem = currentState.selectedItem
                )

                // With the genre tab selected, for example, the tracker receives "genre" and the
                // event carries ReportOpenFrom.Genre. Only Item.CATEGORY maps to the category
                // values, and any other item counts as genre.
                val item =
                    if (currentState.selectedItem == Item.CATEGORY) {
                        "category"
                    } else {
                        "genre"
                    }

                viewModelScope.launch {
                    detailAnalyticsTracker.trackItemClick(intent.title, item)
                }

                val openFrom =
                    if (currentState.selectedItem == Item.CATEGORY) {
                        ReportOpenFrom.Category
                    } else {
                        ReportOpenFrom.Genre
                    }

                sendAction(
                    OpenProgramScreenEvent(
                        intent.id,
                        intent.title,
                        openFrom
                    )
                )
            }
        }
    }
}
