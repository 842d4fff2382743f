/*
 * Carries network events from interceptors to whatever coroutine reads subscribe(). post returns
 * at once.
 */
package com.pelnomex.app.api_pelnomex

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

object PelnomexRetrofitEventBus {

    /**
     * This is a rendezvous channel, so each posted event's coroutine waits until a receiver takes
     * it. Each event reaches only one receiver.
     */
    private val eventChannel: Channel<Event> = Channel()

    fun post(event: Event) {
        GlobalScope.launch { eventChannel.send(event) }
    }

    fun subscribe(): ReceiveChannel<Event> = eventChannel

    sealed class Event {
        data object UnauthorizedError : Event()
    }
}
