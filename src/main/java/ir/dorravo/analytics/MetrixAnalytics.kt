package ir.dorravo.analytics

import android.util.Log
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.messaging.MetrixMessage

/** The app's entry to the analytics module: custom events and the user's ids. */
object MetrixAnalytics {
    private fun metrix(action: String): MetrixComponent? =
        MetrixInternals.getComponent(MetrixComponent::class.java).also {
            if (it == null) Log.e("MetrixAnalytics", "$action failed: the Metrix analytics module is not initialized")
        }

    /** Sends a custom event with string attributes. */
    @JvmStatic
    @JvmOverloads
    fun newEvent(slug: String, attributes: Map<String, String>? = null) {
        metrix("Sending event $slug")?.eventCourier()?.newCustomEvent(slug, attributes)
    }

    /** Sends a custom event named [name]; attribute values are sent as their text. */
    @JvmStatic
    @JvmOverloads
    fun newEventByName(name: String, attributes: Map<String, Any?>? = null) {
        newEvent(name, attributes?.mapValues { it.value?.toString().orEmpty() })
    }

    /** The app's user: its push token, phone number and the app's own id for it. */
    object User {
        @JvmStatic
        fun setFcmToken(token: String?) {
            metrix("Setting the push token")?.eventCourier()?.pushTokenReceived(token)
        }

        @JvmStatic
        fun setPhoneNumber(phoneNumber: String) {
            val metrix = metrix("Setting the phone number") ?: return
            metrix.userIdHolder().phoneNumber = phoneNumber
            metrix.eventCourier().userInfoChanged(MetrixMessage.USER_ATTRIBUTES, mapOf("phoneNumber" to phoneNumber))
        }

        @JvmStatic
        fun setUserCustomId(userCustomId: String) {
            val metrix = metrix("Setting the user id") ?: return
            metrix.userIdHolder().customUserId = userCustomId
            metrix.eventCourier().userInfoChanged(MetrixMessage.USER_CUSTOM_ID, mapOf("customId" to userCustomId))
        }

        /** Sends an empty custom id, which clears it on the server. */
        @JvmStatic
        fun deleteUserCustomId() {
            val metrix = metrix("Deleting the user id") ?: return
            metrix.userIdHolder().customUserId = ""
            metrix.eventCourier().userInfoChanged(MetrixMessage.USER_CUSTOM_ID, mapOf("customId" to ""))
        }
    }
}
