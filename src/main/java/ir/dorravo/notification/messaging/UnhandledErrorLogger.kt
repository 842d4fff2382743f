/*
 * A single shared logger that reports any throwable through Mlog.error, wrapped in
 * MessageHandlingException, without a message type.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.log.Mlog

internal object UnhandledErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Mlog.error("Messaging", MessageHandlingException(
            "Unhandled error occurred while handling message", throwable))
    }
}
