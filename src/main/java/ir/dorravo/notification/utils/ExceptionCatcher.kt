/*
 * Runs a block and reports any Throwable it throws through Mlog.wtf, tagged with the thread name,
 * instead of letting it propagate.
 */
package ir.dorravo.notification.utils

import ir.dorravo.internal.log.Mlog

internal object ExceptionCatcher {
    fun catchAllUnhandledErrors(threadName: String = "", f: () -> Unit) {
        try {
            f()
        } catch (t: Throwable) {
            Mlog.wtf("Unhandled error occurred in $threadName", MetrixNotificationUnhandledException(t))
        }
    }
}
