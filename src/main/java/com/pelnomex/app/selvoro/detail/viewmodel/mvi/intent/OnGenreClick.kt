/*
 * Dispatches a GenreClick built from the genre's id and name, from a coroutine launched on
 * viewModelScope rather than the caller's scope.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import events.GenreClick
import kotlinx.coroutines.launch
import support.dispatch

suspend fun MovieDetailViewModel.handleGenreClick(genre: Genre) {
    viewModelScope.launch {
        dispatch(GenreClick(genre.id, genre.name))
    }
}
