package com.pelnomex.app.player_v2

import com.pelnomex.app.core.network.connectionLostSignal
import app.player.state.PlayerStateEmitter

/**
 * Collect the flow derived from the network client's flow with the
 * view model's second collector.
 */
internal suspend fun PlayerScreenViewModel.observeConnectionLost() {
    // Calls observe() again instead of sharing collectPlayerState's flow. Suspends until
    // completion.
    networkClient.observeNetworkAvailability().connectionLostSignal()
        .collect(PlayerStateEmitter(this, 1))
}
