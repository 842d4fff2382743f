package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageCourier

/**
 * Wraps one MessageCourier so it can be passed around as a single holder object.
 */
internal class MessageCourierHolder(
        val messageCourier: MessageCourier
)
