package ir.dorravo.notification.messages.downstream

/** The parsers of downstream messages (DownstreamMessage30, 34, 61) are message parsers. */
internal typealias DownstreamMessageParser = ir.dorravo.notification.messaging.MessageParser
