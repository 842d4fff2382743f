package ir.dorravo.notification.messaging

/** The downstream relay and the courier holder under the names the message handlers use. */
internal typealias PostOffice = DownstreamRelay
internal typealias MessageSender = MessageCourierHolder
