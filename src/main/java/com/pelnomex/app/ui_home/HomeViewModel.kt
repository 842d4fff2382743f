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
import app.ui.home.ContentState
import homemodel.HomeEvents
import homemodel.HomeIntent
import app.ui.home.HomeViewState
import app.ui.home.LoadingState
import home2.HeaderTabItem
import app.errors.UiIntent
import routing.Router

class HomeViewModel(
    private val repository: HomeDataFetcher,
    private val coreUtils: PelnomexPreferencesImpl,
    private val homeAnalytics: HomeMobileReporterRepositoryImpl,
    private val router: Router,
    private val resources: ResourcesProvider,
    private val dispatcher: DispatcherProvider,
    private val movieMapper: MovieMapper,
    private val seriesMapper: SeriesMapper,
    private val tabMapper: TabMapper,
    private val contentMapper: ContentMapper,
) : MviViewModel() {

    /**
     * Keeps at most one load running: loadData cancels this job before starting another.
     */
    private var dataJob: Job? = null

    /**
     * MOVIES starts selected, matching the initial MOVIE contentType and currentContentType.
     */
    private var tabItems = arrayListOf(
        HeaderTabItem(HomeScreenData.Tab.Item.MOVIES, true),
        HeaderTabItem(HomeScreenData.Tab.Item.SERIES, false),
    )

    /**
     * Initial state is loading and logged out, with balance "0", until initHome and loadData
     * update it.
     */
    private val uiState = HomeViewState(
        contentState = ContentState(LoadingState),
        topBarState = tabItems,
        isLoggedIn = false,
        walletBalance = "0",
        currentContentType = HomeScreenData.HomeContentType.MOVIE
    )

    private var contentType: GetHomeDataUseCase.Type = GetHomeDataUseCase.Type.MOVIE

    /**
     * viewModelScope dispatches immediately on the main thread. initHome therefore runs up to its
     * first suspension before loadData starts, and after that the two interleave.
     */
    init {
        viewModelScope.launch {
            initHome()
        }
        loadData()
    }

    override fun createReducer(): HomeViewState = uiState

    fun loadData() {
        dataJob?.cancel()
        dataJob = viewModelScope.launch {
            loadDataFlow()
        }
    }

    fun handleAction(intent: UiIntent) {
        // Throws ClassCastException if an intent that is not a HomeIntent is passed.
        when (intent as HomeIntent) {
            HomeIntent.Refresh -> loadData()
            is HomeIntent.TabClick -> {
                // Clicking the already selected tab does nothing
                if (contentType == GetHomeDataUseCase.Type.MOVIE && intent.tab == HomeScreenData.Tab.Item.MOVIES) return
                if (contentType == GetHomeDataUseCase.Type.SERIES && intent.tab == HomeScreenData.Tab.Item.SERIES) return

                val newTab = intent.tab
                // Every tab other than MOVIES maps to SERIES.
                contentType = when (newTab) {
                    HomeScreenData.Tab.Item.MOVIES -> GetHomeDataUseCase.Type.MOVIE
                    else -> GetHomeDataUseCase.Type.SERIES
                }

                val currentState = getState().value
                // Rebuilds the list with only newTab selected. A new list instance is stored, so
                // state never shares the old one.
                val tabs = tabItems.map { tabItem ->
                    HeaderTabItem(tabItem.tab, tabItem.tab == newTab)
                }
                tabItems = ArrayList(tabs)

                val loadingState = currentState.copy(
                    contentState = ContentState(LoadingState),
                    topBarState = tabItems,
                )

                // Loading and the new selection are shown before the fetch starts. loadData then
                // cancels any load still running for the previous tab.
                getState().value = loadingState
                loadData()
            }

            is HomeIntent.OnSliderClick ->
                reportEvent(
                    HomeEvents.SliderClick(
                        item = intent.item, position = intent.position
                    )
                )

            is HomeIntent.OnSliderImpression ->
                reportEvent(
                    HomeEvents.SliderImpression(
                        item = intent.item, position = intent.position
                    )
                )

            is HomeIntent.OnMovieClick ->
                reportEvent(
                    HomeEvents.MovieClick(
                        id = intent.id,
                        title = intent.title,
                        deepLink = intent.deepLink,
                        route = intent.categoryName,
                        position = intent.position,
                        contentType = intent.contentType,
                        primaryGenre = intent.primaryGenre
                    )
                )

            is HomeIntent.OnGenreClick ->
                reportEvent(
                    HomeEvents.GenreClick(
                        item = intent.item, position = intent.position
                    )
                )

            is HomeIntent.OnMoreClick ->
                reportEvent(
                    HomeEvents.MoreClick(
                        item = intent.item, position = intent.position
                    )
                )

            is HomeIntent.OnItemLongPress -> {}
        }
    }
}
