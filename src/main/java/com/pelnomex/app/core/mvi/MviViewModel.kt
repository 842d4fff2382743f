package com.pelnomex.app.core.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: intents of type [I] come in through [onIntent], the screen
 * reads [state] (a Compose state of type [S]) and collects one-off [actions] of type [A].
 */
abstract class MviViewModel<I, S, A> : ViewModel() {

    /** Lazy, so createReducer runs on first access, after the subclass fields are set. */
    private val stateHolder = lazy { mutableStateOf(createReducer()) }
    private val actionFlow = lazy { MutableSharedFlow<A>() }

    @get:JvmName("currentState")
    val state: MutableState<S> get() = stateHolder.value

    /** The form in which most screens and view models read [state]. */
    fun getState(): MutableState<S> = state

    /** The name some view models use for [state]. */
    protected val stateLazy: MutableState<S> get() = state

    val actions: SharedFlow<A> get() = actionFlow.value.asSharedFlow()

    /** The screen's starting state. */
    abstract fun createReducer(): S

    open fun onIntent(intent: I) {}

    /** With no subscriber the action is lost, as the screens collect while they are shown. */
    fun sendAction(action: A) {
        viewModelScope.launch { actionFlow.value.emit(action) }
    }

    fun postAction(action: A) = sendAction(action)
}
