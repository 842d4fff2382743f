/*
 * Counts state.timer down in 1000 ms steps, sending UpdateTimer with the current value minus 1000
 * after each one-second delay while the timer stays positive.
 */
package com.pelnomex.app.tvlogin.screens.verify

import app.verify.NumberEntered as UpdateTimer
import kotlinx.coroutines.delay

internal suspend fun VerifyViewModel.runTimer() {
        if (state.value.timer>0){
            delay(1000)
            onIntent(UpdateTimer(state.value.timer - 1000))
        }
    while (state.value.timer>0){
        delay(1000)
        onIntent(UpdateTimer(state.value.timer - 1000))
    }
}
