/*
 * Decides from stack traces whether an uncaught exception came from this SDK. If so, it logs the
 * exception and passes it to the crash reporter instead of the previously installed handler.
 * reportError is also called directly, for example by MetrixExecutor for failed background tasks.
 */
package ir.dorravo.internal

import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.sentry.CrashReporter

internal object ExceptionCatcher {
    /**
     * Returns true when some frame's class name starts with ir.dorravo; otherwise the same test
     * runs down the cause chain. For example, an app exception that wraps one thrown inside
     * ir.dorravo counts as ours.
     */
    private fun isItCausedByUs(e: Throwable): Boolean {
        var isCausedByUs = false
        var element: StackTraceElement? = null
        for (ste in e.stackTrace) {
            if (ste.className.startsWith("ir.dorravo")) {
                element = ste
                break
            }
        }
        if (element != null) {
            isCausedByUs = true
        }
        // Also look for frames whose class names start with the trimmed canonical name of MetrixInternals
        val metrixPackageName =
            MetrixInternals::class.java.canonicalName?.trimEnd('.')?.trimEnd('.')
        if (!isCausedByUs && metrixPackageName != null) {
            var stackTraceElement: StackTraceElement? = null
            for (element1 in e.stackTrace)
                if (element1.className.startsWith(metrixPackageName)) {
                    stackTraceElement = element1
                    break
                }
            if (stackTraceElement != null) {
                isCausedByUs = true
            }
        }
        return if (!isCausedByUs) {
            if (e.cause != null) {
                return isItCausedByUs(e.cause ?: Throwable())
            } else {
                false
            }
        } else {
            true
        }
    }

    fun reportError(threadName: String = "", throwable: Throwable) {
        Mlog.wtf(
            tag = "Metrix",
            message = "Unhandled exception occurred in Metrix SDK",
            t = MetrixUnhandledException(throwable),
            "Thread" to threadName
        )

        // The crash reporter is used only when an internal component is registered and it returns
        // a non-null reporter; otherwise the exception is only logged.
        MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?.let { it.crashReporter()?.reportError(throwable) }
    }

    private fun handleUncaught(handler: Thread.UncaughtExceptionHandler?, thread: Thread, e: Throwable) {
        // The check and the reporting run on cpuExecutor rather than on the crashing thread, so
        // this handler returns before they finish.
        cpuExecutor {
            if (isItCausedByUs(e)) {
                val threadName = thread.name
                reportError(threadName, e)
            } else {
                // SDK exceptions never reach the previous handler. Other exceptions go to it, and
                // are dropped if no handler was installed before.
                handler?.uncaughtException(thread, e)
            }
        }
    }

    fun registerUnhandledMetrixExceptionCatcher() {
        // The current handler is captured before it is replaced. Calling this twice therefore
        // chains the wrappers, and a non-SDK exception passes through both before it reaches the
        // original handler.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            handleUncaught(defaultHandler, thread, ex)
        }
    }
}
