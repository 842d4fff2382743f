/*
 * Holds the artist page's state and starts a load through the repository at most once until a
 * retry. It turns title taps into an analytics event plus a navigation action.
 */
package com.pelnomex.app.ui_artist.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.screen.state.ArtistIntent
import app.screen.state.ArtistViewState
import app.screen.state.Content as ContentState
import app.screen.state.OnItemClick as ItemClick
import app.screen.state.LoadingState
import app.screen.state.OpenProgramPage
import artist.Loader as ArtistRepository
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.ui_artist.viewmodel.intent.reportEvent
import kotlinx.coroutines.launch

class ArtistViewModel(
    private val repository: ArtistRepository,
    val analytics: ArtistReporterRepositoryImpl
) : MviViewModel<ArtistIntent, ArtistViewState, OpenProgramPage>() {

    /**
     * Set when a load starts. Only the LoadArtist intent clears it, so repeated loadData calls
     * from recomposition are ignored.
     */
    private val loadLocked = mutableStateOf(false)

    override fun createReducer() = ArtistViewState(id = "", contentState = ContentState(LoadingState))

    fun loadData() {
        if (!loadLocked.value) {
            loadLocked.value = true
            // The loading state is set before the coroutine is launched, so a retry shows loading
            // at once.
            state.value = state.value.copy(contentState = ContentState(LoadingState))
            viewModelScope.launch { loadData(repository) }
        }
    }

    override fun onIntent(intent: ArtistIntent) {
        when (intent) {
            ArtistIntent.LoadArtist -> {
                loadLocked.value = false
                loadData()
            }

            is ItemClick -> {
                // The title is reported before the action is posted. The screen's collector turns
                // that action into an onMovieClick call.
                reportEvent(intent.title)
                postAction(OpenProgramPage(intent.id, intent.isSeries))
            }
        }
    }
}
