/*
 * Gives Compose screens a view-model base. The base holds one observable UI state, built on first
 * access from the subclass's createReducer, and a shared flow of action intents. sendAction emits
 * those intents from viewModelScope.
 */
package com.pelnomex.app.core.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.errors.ActionIntent
import app.errors.UiState

abstract class BaseViewModel : ViewModel() {

    private val stateLazy = lazy { mutableStateOf(createReducer()) }
    private val actionsLazy = lazy { MutableSharedFlow<ActionIntent>() }

    val actions: SharedFlow<ActionIntent> get() = actionsLazy.value.asSharedFlow()

    val state: MutableState<UiState> get() = stateLazy.value

    abstract fun createReducer(): UiState

    fun sendAction(action: ActionIntent) {
        // With no replay or buffer, this emit suspends until every current collector receives the
        // action. If there are no collectors, the action is dropped.
        viewModelScope.launch { actionsLazy.value.emit(action) }
    }
}
