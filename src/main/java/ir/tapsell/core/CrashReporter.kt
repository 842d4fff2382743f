package ir.tapsell.core

import app.log.LogHolder

/**
 * Reports an uncaught exception that passed through the SDK's own code to the SDK logger, then
 * hands every uncaught exception on to the handler it replaced.
 */
class CrashReporter(private val previous: Thread.UncaughtExceptionHandler?, mode: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (generateSequence(throwable) { it.cause }.any { t -> t.stackTrace.any { it.className.startsWith("ir.tapsell.") } }) {
            runCatching {
                LogHolder.reportUnhandled(TapsellUnhandledException(throwable.message, throwable), "Thread" to thread.name)
            }
        }
        previous?.uncaughtException(thread, throwable)
    }
}
