/*
 * Holds the home screen state and turns user intents into state changes, data reloads, analytics
 * events and a one-off event. Loads run through a single cancellable job, so restarting a load
 * drops the previous one. A tab change first swaps the tab list and shows loading, then reloads.
 * Construction builds the initial state from the default tabs and starts both initHome and the
 * first load.
 */
package com.pelnomex.app.ui_home

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.homeMobile.HomeMobileReporterRepositoryImpl
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app.ui_home.sections.viewmodel.reportEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import home.HomeDataFetcher
import homedomain.ContentMapper
import homedomain.DispatcherProvider
import homedomain.MovieMapper
import homedomain.ResourcesProvider
import homedomain.SeriesMapper
import homedomain.TabMapper
import app.ui.home.Content as ContentState
import app.ui.home.GenreClick
import app.ui.home.HomeEvent
import app.ui.home.HomeIntent
import app.ui.home.HomeItemAction
import app.ui.home.MoreClick
import app.ui.home.MovieClick
import app.ui.home.OnGenreClick
import app.ui.home.OnItemLongPress
import app.ui.home.OnMoreClick
import app.ui.home.OnMovieClick
import app.ui.home.OnSliderClick
import app.ui.home.OnSliderImpression
import app.ui.home.SliderClick
import app.ui.home.SliderImpression
import app.ui.home.TabClick
import app.ui.home.HomeViewState
import app.ui.home.LoadingState
import home2.HeaderTabItem
import app.errors.UiIntent
import routing.Router

class HomeViewModel(
    internal val repository: HomeDataFetcher,
    internal val coreUtils: PelnomexPreferencesImpl,
    internal val homeAnalytics: HomeMobileReporterRepositoryImpl,
    internal val router: Router,
    internal val resources: ResourcesProvider,
    internal val dispatcher: DispatcherProvider,
    internal val movieMapper: MovieMapper,
    internal val seriesMapper: SeriesMapper,
    internal val tabMapper: TabMapper,
    internal val contentMapper: ContentMapper,
) : MviViewModel<HomeIntent, HomeViewState, HomeEvent>() {

    /**
     * Holds only the latest load; loadData cancels it before starting another.
     */
    private var dataJob: Job? = null

    /**
     * Movies starts selected; a tab change rebuilds this list rather than editing it.
     */
    private var tabItems = arrayListOf(
        HeaderTabItem(HomeScreenData.Tab.Item.MOVIES, true),
        HeaderTabItem(HomeScreenData.Tab.Item.SERIES, false),
    )

    /**
     * Initial state: loading content, the default tabs, logged out, and an empty sheet item of
     * type MOVIE. It is built from tabItems, so tabItems must be declared above it.
     */
    private val uiState = HomeViewState(
        contentState = ContentState(LoadingState),
        topBarState = tabItems,
        isLoggedIn = false,
        bottomSheetItemId = "",
        bottomSheetItemType = HomeScreenData.HomeContentType.MOVIE
    )

    internal var contentType: GetHomeDataUseCase.Type = GetHomeDataUseCase.Type.MOVIE

    /**
     * Property initializers and this block run in source order, so contentType is already set when
     * loadData starts here.
     */
    init {
        viewModelScope.launch {
            // initHome runs in its own coroutine outside dataJob, so reloads never cancel it.
            initHome()
        }
        loadData()
    }

    override fun createReducer(): HomeViewState = uiState

    fun loadData() {
        // Cancelling first keeps only the newest load running, e.g. a second tab switch stops the
        // load started by the first.
        dataJob?.cancel()
        dataJob = viewModelScope.launch {
            loadDataFlow()
        }
    }

    fun handleAction(intent: UiIntent) {
        // Any intent that is not a HomeIntent throws here; after the cast the when can match
        // HomeIntent cases.
        intent as HomeIntent
        when (intent) {
            HomeItemAction -> loadData()
            is TabClick -> {
                // Clicking the already selected tab does nothing
                if (contentType == GetHomeDataUseCase.Type.MOVIE && intent.tab == HomeScreenData.Tab.Item.MOVIES) return
                if (contentType == GetHomeDataUseCase.Type.SERIES && intent.tab == HomeScreenData.Tab.Item.SERIES) return

                val newTab = intent.tab
                // Only MOVIES maps to MOVIE; every other tab value maps to SERIES.
                contentType = when (newTab) {
                    HomeScreenData.Tab.Item.MOVIES -> GetHomeDataUseCase.Type.MOVIE
                    else -> GetHomeDataUseCase.Type.SERIES
                }

                val currentState = state.value
                // Each tab keeps its item and is selected only when it equals the new tab, e.g.
                // tapping SERIES gives MOVIES unselected and SERIES selected.
                val tabs = tabItems.map { tabItem ->
                    HeaderTabItem(tabItem.item, tabItem.item == newTab)
                }
                tabItems = ArrayList(tabs)

                val loadingState = currentState.copy(
                    contentState = ContentState(LoadingState),
                    topBarState = tabItems,
                )

                // Loading is shown before the reload starts, so the previous tab's content does
                // not stay on screen while new data is fetched.
                state.value = loadingState
                loadData()
            }

            is OnSliderClick ->
                reportEvent(
                    SliderClick(
                        item = intent.item, position = intent.position
                    )
                )

            is OnSliderImpression ->
                reportEvent(
                    SliderImpression(
                        item = intent.item, position = intent.position
                    )
                )

            is OnMovieClick ->
                reportEvent(
                    MovieClick(
                        movieId = intent.id,
                        movieTitle = intent.title,
                        deepLink = intent.deepLink,
                        categoryName = intent.categoryName,
                        position = intent.position,
                        contentType = intent.contentType,
                        primaryGenre = intent.primaryGenre
                    )
                )

            is OnGenreClick ->
                reportEvent(
                    GenreClick(
                        item = intent.item, position = intent.position
                    )
                )

            is OnMoreClick ->
                reportEvent(
                    MoreClick(
                        item = intent.item, position = intent.position
                    )
                )

            is OnItemLongPress -> {
                // The item id and type are written to state before the event is sent, so whatever
                // reacts to the event already finds the chosen item.
                state.value = state.value.copy(bottomSheetItemId = intent.id, bottomSheetItemType = intent.type)
                sendAction(HomeEvent.Instance)
            }
        }
    }
}
