package ir.dorravo.notification.messaging.fcm

/** Takes an FCM data message; true when the SDK handles it. */
internal interface FcmHandler {
    fun onMessageReceived(message: Map<String, Any?>?): Boolean
}
