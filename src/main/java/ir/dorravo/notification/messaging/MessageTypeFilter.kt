/*
 * Predicate for the relay that passes only raw messages whose type equals the parser's
 * messageType.
 */
package ir.dorravo.notification.messaging

internal class MessageTypeFilter(val parser: MessageParser) : (RawDownstreamMessage) -> Boolean {
    override fun invoke(downstreamMessage: RawDownstreamMessage): Boolean {
        return downstreamMessage.type == parser.messageType
    }
}
