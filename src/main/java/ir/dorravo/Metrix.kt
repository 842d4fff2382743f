package ir.dorravo

import ir.dorravo.analytics.MetrixAnalytics
import ir.dorravo.notification.messaging.fcm.FcmTokenRegistrar

/** The SDK's general entry: events, and the FCM push token the app's messaging service receives. */
object Metrix {
    /** Registers the token with the SDK's modules, as the SDK's own messaging service would. */
    @JvmStatic
    fun setPushToken(token: String?) {
        if (!token.isNullOrEmpty()) FcmTokenRegistrar.registerToken(token)
    }

    @JvmStatic
    @JvmOverloads
    fun newEvent(slug: String, attributes: Map<String, String>? = null) = MetrixAnalytics.newEvent(slug, attributes)
}
