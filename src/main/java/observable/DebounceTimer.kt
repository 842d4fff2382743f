package observable

import common.util.Duration
import ir.tapsell.core.utils.common.rx.Observer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** A hot signal: every emitted value goes to the observers subscribed at that time. */
open class DebounceTimerBase {
    private val observers = CopyOnWriteArrayList<Observer>()

    open fun dispatchTo(observer: Observer) {
        observers.add(observer)
    }

    open fun emit(value: Any?) {
        observers.forEach { it.onNext(value) }
    }
}

/**
 * A signal that can also delay its values: [trigger] emits once the delay has passed with no newer
 * trigger, so a burst of triggers becomes one emission of the last value.
 */
open class DebounceTimer : DebounceTimerBase() {
    private var delayMillis = 0L
    private var pending: ScheduledFuture<*>? = null

    fun setDelay(delay: Duration) {
        delayMillis = delay.toMillis()
    }

    fun debounce(delay: Duration) = setDelay(delay)

    @Synchronized
    fun trigger(value: Any?) {
        pending?.cancel(false)
        pending = if (delayMillis <= 0L) {
            emit(value)
            null
        } else {
            scheduler.schedule({ emit(value) }, delayMillis, TimeUnit.MILLISECONDS)
        }
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "tapsell_debounce").apply { isDaemon = true } }
    }
}
