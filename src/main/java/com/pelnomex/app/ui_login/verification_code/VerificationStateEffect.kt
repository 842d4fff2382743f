package com.pelnomex.app.ui_login.verification_code

import events.AppEvents
import kotlinx.coroutines.flow.receiveAsFlow

// Listens to effects sent through the shared app channel
suspend fun VerificationViewModel.subscribeEffect() {
    // receiveAsFlow hands each effect to only one collector, never to all of them.
    AppEvents.effect.receiveAsFlow().subscribe { stateEffect(it) }
}
