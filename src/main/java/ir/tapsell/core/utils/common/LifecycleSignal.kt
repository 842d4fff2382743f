package ir.tapsell.core.utils.common

import java.util.concurrent.CopyOnWriteArrayList

/** A repeatable event: every [fire] runs all the listeners subscribed so far. */
class LifecycleSignal {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun subscribe(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun fire() {
        listeners.forEach { it() }
    }
}
