package com.pelnomex.app.tvlogin.screens.verify

import contract.UpdateTimer
import kotlinx.coroutines.delay

/**
 * Counts down in 1000 ms ticks while the state's timer stays positive, so it relies on UpdateTimer
 * lowering it.
 */
internal suspend fun VerifyViewModel.runTimer() {
        if (getState().value.timer>0){
            delay(1000)
            onIntentEvent(UpdateTimer(getState().value.timer - 1000))
        }
    while (getState().value.timer>0){
        delay(1000)
        onIntentEvent(UpdateTimer(getState().value.timer - 1000))
    }
}
