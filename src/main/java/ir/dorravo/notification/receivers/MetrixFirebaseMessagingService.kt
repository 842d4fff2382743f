/*
 * Bridges Firebase Cloud Messaging callbacks into the SDK. Each incoming message goes to
 * MetrixNotification, and each newly issued device token goes to FcmTokenRegistrar to be
 * registered.
 */
package ir.dorravo.notification.receivers

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ir.dorravo.notification.MetrixNotification
import ir.dorravo.notification.messaging.fcm.FcmTokenRegistrar

class MetrixFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        MetrixNotification.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        FcmTokenRegistrar.registerToken(token)
    }
}
