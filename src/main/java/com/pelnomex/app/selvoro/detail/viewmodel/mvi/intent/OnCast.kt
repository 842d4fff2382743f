/*
 * Turns a cast or crew tap into a CrewClick dispatched from viewModelScope; the event takes the id
 * before the name, unlike this function's parameters.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import events.CrewClick
import kotlinx.coroutines.launch
import support.dispatch

suspend fun MovieDetailViewModel.handleCast(peopleName: String, peopleId: String, peopleListRole: String) {
    viewModelScope.launch {
        dispatch(CrewClick(peopleId, peopleName, peopleListRole))
    }
}
