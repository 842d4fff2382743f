/*
 * Logs a throwable that escapes a parser's subscription through Mlog.error, wrapped in
 * MessageHandlingException, with the parser's type appended to the text.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.log.Mlog

internal class ParserErrorLogger(val parser: MessageParser) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Mlog.error("Messaging", MessageHandlingException(
            "Unhandled error occurred while handling message t" + parser.messageType, throwable))
    }
}
