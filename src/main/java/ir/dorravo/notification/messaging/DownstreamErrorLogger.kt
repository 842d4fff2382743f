/*
 * Reports a throwable raised while handling a message by logging it through Mlog.error under the
 * "Messaging" tag, wrapped in a MessageHandlingException.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.DownstreamMessageParser

internal class DownstreamErrorLogger(parser: DownstreamMessageParser) : (Throwable) -> Unit {
    val parser: MessageParser = parser

    override fun invoke(throwable: Throwable) {
        // The parser's numeric message type is appended to the exception text.
        Mlog.error("Messaging", MessageHandlingException(
            "Unhandled error occurred while handling message t" + parser.messageType, throwable))
    }
}
