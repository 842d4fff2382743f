/*
 * Pairs the core lifecycle with a context and a mutable attempt count, and sets a default delay of
 * one second.
 */
package ir.tapsell.core

import android.content.Context
import app.encoding2.Durations
import common.util.Duration

class LifecycleContext(
    val coreLifecycle: CoreLifecycle,
    val context: Context,
) {
    var attempts: Int = 0

    companion object {
        @JvmField
        val defaultDelay: Duration = Durations.ofMillis(1000L)
    }
}
