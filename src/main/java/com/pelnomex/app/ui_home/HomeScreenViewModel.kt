/*
 * Drives the home screen. It keeps one state holding the content list, the two tab entries and the
 * id and type of the opened content, and fills the list through GetHomeDataUseCase for the
 * selected type. Tab selection switches selectedType and the tabs, then reloads. Refresh reloads.
 * ContentChanged records the id and type before sending the Opened action. Every settings emission
 * also triggers a reload, and each load cancels the one before it.
 */
package com.pelnomex.app.ui_home

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.BaseViewModel
import com.pelnomex.app.data.repository.movies.MovieRepository
import com.pelnomex.app.ui_home.usecase.GetHomeDataUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ContentState
import model.HomeContent
import model.HomeScreenAction
import model.HomeScreenIntent
import model.HomeScreenState
import model.TabEntry
import preferences.BebinPreferences

internal class HomeScreenViewModel(
    private val movieRepository: MovieRepository,
    private val pelnomexPreferences: BebinPreferences
) : BaseViewModel<HomeScreenState, HomeScreenIntent, HomeScreenAction>() {
    /**
     * Starts with MOVIES selected, which matches the initial selectedType and contentType.
     */
    private var tabs = mutableListOf(
        TabEntry(
            item = HomeScreenData.Tab.Item.MOVIES,
            selected = true
        ),
        TabEntry(
            item = HomeScreenData.Tab.Item.SERIES,
            selected = false
        )
    )
    private var selectedType = GetHomeDataUseCase.Type.MOVIE
    private val uiState = HomeScreenState(
        content = HomeContent(ContentState.Loading),
        tabs = tabs,
        id = "0",
        contentType = HomeScreenData.HomeContentType.MOVIE,
    )
    var dataLoaded = false
    private var loadJob: Job? = null

    init {
        if (!dataLoaded) {
            // Any settings emission reloads the current tab, and this collector runs for as long
            // as viewModelScope lives.
            viewModelScope.launch {
                pelnomexPreferences.observeSettings().collect {
                    loadData()
                }
            }
            loadData()
        }
    }

    override fun createInitialState(): HomeScreenState = uiState

    fun loadData() {
        // Cancelling the previous load stops an earlier, slower request from overwriting the state
        // of a later tab.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            updateState { copy(content = HomeContent(ContentState.Loading)) }
            GetHomeDataUseCase(movieRepository).invoke(selectedType).also { res ->
                if (res.data != null) {
                    updateState { copy(content = HomeContent(ContentState.Loaded(res.data))) }
                    dataLoaded = true
                }
                res.error?.let {
                    updateState { copy(content = HomeContent(ContentState.Error(it.toErrorText()))) }
                }
            }
        }
    }

    override fun onEvent(intent: HomeScreenIntent) {
        when (intent) {
            is HomeScreenIntent.TabSelected -> {
                // Selecting the tab that is already active returns early, so it neither clears the
                // list nor reloads.
                if ((selectedType == GetHomeDataUseCase.Type.MOVIE && intent.item == HomeScreenData.Tab.Item.MOVIES) || (selectedType == GetHomeDataUseCase.Type.SERIES && intent.item == HomeScreenData.Tab.Item.SERIES)) {
                    return
                }
                selectedType = when (intent.item) {
                    HomeScreenData.Tab.Item.MOVIES -> GetHomeDataUseCase.Type.MOVIE
                    HomeScreenData.Tab.Item.SERIES -> GetHomeDataUseCase.Type.SERIES
                }

                // Builds a new list in which only the entry equal to intent.item is selected.
                tabs = tabs.map {
                    it.copy(
                        selected = (it.item == intent.item)
                    )
                }.toMutableList()
                updateState {
                    copy(
                        content = HomeContent(ContentState.Loaded(emptyList())),
                        tabs = tabs
                    )
                }
                loadData()
            }

            HomeScreenIntent.Refresh -> loadData()

            is HomeScreenIntent.ContentChanged -> {
                // The state is updated first, so the new id and type are already stored when
                // Opened is sent.
                updateState {
                    copy(
                        id = intent.id,
                        contentType = intent.contentType
                    )
                }
                sendAction(
                    HomeScreenAction.Opened
                )
            }
        }
    }
}
