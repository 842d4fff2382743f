/*
 * Sends a Delivery tracking message to the server for a raw downstream message whose data asks for
 * delivery, using the message's track_id as the id.
 */
package ir.dorravo.notification.messages

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.notification.messaging.RawDownstreamMessage
import ir.dorravo.notification.messaging.TrackNotification

internal class DeliveryMessageHandler(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as RawDownstreamMessage
        val messageSender = dispatcher.messageSender

        // The handler reads only request_delivery and track_id from this map.
        val data = it.rawData as Map<*, *>
        // Only a Boolean true counts; a string "true" or an absent key means no delivery report.
        val deliverRequested = data["request_delivery"] == true
        // If the server requested delivery status, send the message to the server
        if (deliverRequested) {
            // Sending delivery status to the server
            if (!data.containsKey("track_id")) {
                Mlog.error("Messaging",
                        "Cannot send delivery message because original message is missing track_id",
                        "Message Data" to data)
                return
            }

            val originalMessageId = data["track_id"] as String
            Mlog.debug("Messaging", "Sending delivery message", "Original Message Id" to originalMessageId)

            // Example: track_id "abc" queues TrackNotification("Delivery", "abc"); an empty
            // track_id only logs a warning.
            if (originalMessageId.isNotEmpty()) {
                messageSender.courier.newMessage(TrackNotification("Delivery", originalMessageId), SendPriority.WHENEVER)
            } else {
                Mlog.warn("Messaging", "Unable to send delivery message", "Original Message Id" to originalMessageId)
            }
        }
    }
}
