/*
 * Parses the page's JSON object of string pairs with the activity's Moshi adapter, queues it as a
 * tracking message and then finishes the activity on the UI thread. Any exception is logged and
 * leaves the activity open.
 */
package ir.dorravo.notification.ui

import com.squareup.moshi.Types as MoshiTypes
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.notification.messaging.TrackNotification

internal class WebFormSubmitTask(private val activity: WebViewActivity, private val json: String) : () -> Unit {
    override fun invoke() {
        sendUserInput()
    }

    private fun sendUserInput() {
        try {
            // The value type is String, so a value that is not a string fails parsing and goes to
            // the catch.
            val typeOfMap = MoshiTypes.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val adapter = activity.moshi.adapter<Map<String, String>>(typeOfMap)
            val map = adapter.fromJson(json)
            val msgId = activity.messageId
            // Without a message id nothing is queued, but the activity still finishes.
            if (msgId != null) {
                activity.messageSender.courier.newMessage(TrackNotification("UserInputData", msgId, map),
                        SendPriority.WHENEVER)
            }
            activity.runOnUiThread(::finishActivity)
        } catch (e: Exception) {
            Mlog.error("Notification", "Error in sending WebView form message", e)
        }
    }

    private fun finishActivity() = activity.finish()
}
