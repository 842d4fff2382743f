package com.pelnomex.app.player_v2

import app.player.state.PlayerStateEmitter

/**
 * Collect the network client's flow with the view model's first collector.
 */
internal suspend fun PlayerScreenViewModel.collectPlayerState() {
    // Suspends until the flow completes, so this needs its own coroutine.
    networkClient.observeNetworkAvailability().collect(PlayerStateEmitter(this, 0))
}
