package ir.tapsell.core

import common.util.Duration
import observable.DebounceTimerBase
import runtime.NamedScheduledExecutor
import java.util.concurrent.TimeUnit

/** Emits `true` every [interval] on [executor], starting one interval from now. */
class PeriodicTrigger(executor: NamedScheduledExecutor, interval: Duration, mode: Int) : DebounceTimerBase() {
    init {
        val millis = interval.toMillis().coerceAtLeast(1L)
        executor.scheduleAtFixedRate({ emit(true) }, millis, millis, TimeUnit.MILLISECONDS)
    }
}
