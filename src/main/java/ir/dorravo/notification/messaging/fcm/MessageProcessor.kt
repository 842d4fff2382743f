package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messaging.RawDownstreamMessage

/** Puts each "t<type>" entry of an FCM data message on the downstream relay as a raw message. */
internal class MessageProcessor(
    val handler: FcmHandlerImpl,
    val message: Map<String, Any?>
) : () -> Unit {
    override fun invoke() {
        val messageId = message["google.message_id"] as String? ?: ""
        for ((key, value) in message) {
            val type = if (key.startsWith("t")) key.substring(1).toIntOrNull() else null
            if (type == null || value == null) continue
            try {
                val rawData = if (value is String) handler.messaging.objectAdapter.fromJson(value) else value
                if (rawData != null) {
                    handler.messaging.postOffice.relay.accept(RawDownstreamMessage(messageId, type, rawData))
                }
            } catch (e: Exception) {
                Mlog.error("Messaging", "Could not read FCM message t$type", e)
            }
        }
    }
}
