/*
 * Holds the play list screen state: it starts in a loading state, collects stored preferences as
 * soon as it is created, and restarts that collection on each refresh intent.
 */
package com.pelnomex.app.ui_playlist.ui

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.BaseViewModel
import com.pelnomex.app.ui_playlist.data.PlayListRepositoryImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mvi.BaseState
import mvi.MviIntent
import playliststate.LoadingState
import playliststate.PlayListContent
import playliststate.PlayListState
import playliststate.RefreshEvent
import preferences.BebinPreferences
import com.pelnomex.app.ui_playlist.data.PlayListRepository

class PlayListViewModel(
    repository: PlayListRepositoryImpl,
    private val pelnomexPreferences : BebinPreferences
) : BaseViewModel() {

    private val repository: PlayListRepository = repository

    private var loadJob: Job? = null

    init {
        loadData()
    }
    override fun createInitialState(): BaseState = PlayListState(PlayListContent(LoadingState))

    fun loadData () {
        // Cancelling first keeps at most one preferences collection running, so repeated refreshes
        // never add parallel collectors feeding this view model.
        loadJob?.cancel()
        // Tied to viewModelScope, so collection also stops when the view model is cleared.
        loadJob = viewModelScope.launch {
            pelnomexPreferences.readPreferences().collect(PlayListStateCollector(this@PlayListViewModel))
        }
    }

    override fun handleEvent(event: MviIntent) {
        when(event){
            // Any other intent matches no branch and is ignored.
            RefreshEvent -> loadData()
        }
    }
}
