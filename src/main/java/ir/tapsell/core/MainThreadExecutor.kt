/*
 * Executor that runs nothing on its own thread. It posts every command to the main looper, either
 * at once or after the delay. A null delayed command is still posted but does nothing.
 */
package ir.tapsell.core

import android.os.Handler
import android.os.Looper
import common.util.Duration
import runtime.NamedScheduledExecutor

class MainThreadExecutor(
    threadName: String,
    priority: Int,
) : NamedScheduledExecutor(threadName, priority) {
    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post(command)
    }

    override fun scheduleAfter(
        delay: Duration,
        command: (() -> Unit)?,
    ) {
        Handler(Looper.getMainLooper()).postDelayed(
            { command?.invoke() },
            delay.toMillis(),
        )
    }
}
