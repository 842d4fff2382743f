/*
 * Wraps a MessageCourier so callers can queue SystemEvents through it.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageCourier
import ir.dorravo.internal.messaging.message.SystemEvent

internal class MessageCourierHolder(
        val messageCourier: MessageCourier
) {
    /**
     * Returns the same instance as messageCourier.
     */
    val courier: MessageCourier get() = messageCourier

    /**
     * Hands the event to the courier's newMessage and returns whatever that call returns.
     */
    fun send(message: SystemEvent) = messageCourier.newMessage(message)

    /** Reports that the in-app message reached the device. */
    fun trackDeliverd(messageId: String) = send(TrackInApp("Delivery", messageId))
}
