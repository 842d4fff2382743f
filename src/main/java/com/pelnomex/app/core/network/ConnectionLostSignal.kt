/*
 * Converts network availability into a lost-connection signal. Each change to available emits
 * false at once. A change to unavailable emits true after 1.5 seconds, but only once availability
 * has been seen.
 */
package com.pelnomex.app.core.network

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

fun Flow<Boolean>.connectionLostSignal(): Flow<Boolean> = flow {
    var hadAvailabilityYet = false

    emitAll(
        distinctUntilChanged().transformLatest { isAvailable ->
            if (isAvailable) {
                hadAvailabilityYet = true
                emit(false)
                return@transformLatest
            }

            if (!hadAvailabilityYet) {
                return@transformLatest
            }

            // transformLatest cancels this delay if availability returns first, so a drop shorter
            // than 1500 ms emits nothing.
            delay(1500L)
            emit(true)
        }
    )
}
