/*
 * Initialization listener that marks itself pending on construction and schedules
 * onInitFail("Tapsell timeout") to run once the given duration passes.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import app.events.AdapterInitFailureHandler
import support.scheduleTimeout
import common.util.Duration

class InitTimeoutListener(
    val initializer: AdapterInitializer<*>,
    timeout: Duration
) : AdapterInitFailureHandler() {
    init {
        pending = true
        scheduleTimeout(timeout) {
            onInitFail("Tapsell timeout")
        }
    }
}
