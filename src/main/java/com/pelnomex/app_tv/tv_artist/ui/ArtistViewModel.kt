/*
 * Drives the TV artist screen. On creation it marks the state Loading and launches one fetch
 * through GetArtistUseCase for the given id. Returned data becomes ArtistLoadState.Success, with
 * movies mapped to detail items. A returned error becomes Failed with a readable message, and
 * createReducer supplies the starting state.
 */
package com.pelnomex.app_tv.tv_artist.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.errors.ActionIntent
import app.errors.UiIntent
import app.errors.toErrorMessage
import artist.ArtistMovieData
import app.movie.detail.MovieDetailItemDataTV
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import kotlinx.coroutines.launch
import state.ArtistLoadState
import state.ArtistState

class ArtistViewModel(
    val artistUseCase: GetArtistUseCase,
    val id: String,
    artistReporter: ArtistReporterRepositoryImpl
) : MviViewModel<UiIntent, ArtistState, ActionIntent>() {

    private val logTag = "TvArtistViewModel"

    /**
     * Runs at construction, so loading starts as soon as the ViewModel exists.
     */
    init {
        state.value = state.value.copy(loadState = ArtistLoadState.Loading)
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            val artistState = artistUseCase(id)

            // If a result carries both data and error, Failed wins because it is applied second.
            // If it carries neither, the state stays Loading.
            artistState.data?.let {
                // Only entries of type ArtistMovieData are kept. isMovie is the negation of
                // isSeries, and imdb is always null.
                val details = ArtistLoadState.Success(
                    name = it.name,
                    image = it.image,
                    description = it.description,
                    items = it.movies.filterIsInstance<ArtistMovieData>().map { item ->
                        MovieDetailItemDataTV(
                            id = item.id,
                            title = item.title,
                            image = item.image,
                            isMovie = !item.isSeries,
                            imdb = null
                        )
                    })
                state.value = state.value.copy(loadState = details)
                Log.i(logTag, "loadData: $details")
            }
            artistState.error?.let {
                state.value =
                    state.value.copy(loadState = ArtistLoadState.Failed(message = it.toErrorMessage()))
                Log.e(logTag, "loadData: ${it.toErrorMessage()}")
            }
        }
    }

    /**
     * The starting state is already Loading and is tagged with the artist id.
     */
    override fun createReducer(): ArtistState {
        return ArtistState(
            loadState = ArtistLoadState.Loading, artistId = id
        )
    }
}
