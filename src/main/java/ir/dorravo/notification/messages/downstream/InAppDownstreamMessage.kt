package ir.dorravo.notification.messages.downstream

import ir.dorravo.notification.messaging.MessageParser

/** Message type 70 is parsed as an in-app message, in the layout that [InAppMessage.Adapter] reads. */
internal class InAppDownstreamMessage : MessageParser(70, InAppMessageAdapterFactory)
