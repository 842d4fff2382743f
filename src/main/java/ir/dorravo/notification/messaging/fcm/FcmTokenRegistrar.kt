/*
 * Passes an FCM token to the analytics and attribution modules by calling a static setter on each
 * through reflection, located by class name. Each call runs inside its own runCatching, so a
 * failure in the first never stops the second and nothing reaches the caller; each outcome is only
 * logged.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.log.Mlog
import ir.dorravo.utils.common.Reflection

object FcmTokenRegistrar {

    /**
     * Registers Token of receiver device in service of Metrix
     */
    fun registerToken(fcmToken: String) {
        // The two registrations are independent, and neither throws, so their order does not
        // change the result.
        registerAnalyticsFCMToken(fcmToken)
        registerTrackerFCMToken(fcmToken)
    }

    /**
     * Registers the token with the analytics module
     */
    private fun registerAnalyticsFCMToken(fcmToken: String) {
        // Any exception from the reflective call, including one raised inside the setter, is
        // caught here and only produces a warning.
        kotlin.runCatching {
            Reflection.invokeStaticMethod(
                "ir.dorravo.analytics.MetrixAnalytics\$User",
                "setFcmToken",
                arrayOf(String::class.java), fcmToken
            )
        }.onSuccess {
            Mlog.info("FcmToken", "Analytics Registration done")
        }.onFailure {
            Mlog.warn("FcmToken", "Analytics Registration failed", it)
        }
    }

    /**
     * Registers the token with the attribution module
     */
    private fun registerTrackerFCMToken(fcmToken: String) {
        kotlin.runCatching {
            Reflection.invokeStaticMethod(
                "ir.dorravo.attribution.MetrixAttribution",
                "setPushToken",
                arrayOf(String::class.java), fcmToken
            )
        }.onSuccess {
            Mlog.info("FcmToken", "Attribution Registration done")
        }.onFailure {
            Mlog.warn("FcmToken", "Attribution Registration failed", it)
        }
    }

}
