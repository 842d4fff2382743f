package com.pelnomex.app.player_v2

import app.ui.composables.EventCollector
import kotlinx.coroutines.CoroutineScope
import app.network.constants.PlaybackStats

internal class PlayerScreenEffect(
    private val stateHolder: PlayerScreenViewModel,
    private val eventSink: PlaybackStats
) {
    /**
     * Suspends while viewState emits; each state goes to an EventCollector wrapping eventSink.
     */
    suspend fun CoroutineScope.invoke() {
        stateHolder.viewState.collect(eventSink.let(::EventCollector))
    }
}
