package ir.tapsell.mediation.report

import ir.tapsell.core.PeriodicTrigger
import ir.tapsell.core.utils.common.rx.subscribe
import observable.DebounceTimer

/**
 * Signals that stored reports should be sent: when [bulkSize] reports have gathered, and on every
 * tick of [flushTrigger] while any are stored.
 */
class ReportPool(private val storedCount: () -> Int) : DebounceTimer() {
    var bulkSize = 50

    var flushTrigger: PeriodicTrigger? = null
        set(value) {
            field = value
            value?.subscribe { if (storedCount() > 0) forward(true) }
        }

    override fun emit(value: Any?) {
        if (storedCount() >= bulkSize) forward(value)
    }

    private fun forward(value: Any?) = super.emit(value)
}
