package com.pelnomex.app.player_v2

import app.ui.composables.EventCollector
import kotlinx.coroutines.CoroutineScope
import app.network.constants.PlaybackStats

internal class PlayerScreenEffect(
    private val stateHolder: PlayerScreenViewModel,
    private val eventSink: PlaybackStats
) {
    /**
     * Suspends while the screen is shown; each action the view model sends (a SeekPlayerPosition)
     * goes to EventCollector kind 5, which seeks eventSink's player.
     */
    suspend fun CoroutineScope.invoke() {
        stateHolder.actions.collect(EventCollector(eventSink.player, 5))
    }
}
