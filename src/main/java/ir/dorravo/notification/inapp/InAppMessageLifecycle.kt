/*
 * Holds the activity currently used for in-app messages. Companion maps, shared by all instances,
 * keep the activity listeners and the layout listeners that are pending or attached to the
 * activity's window. When hasConfigChangeFlag reports the orientation flag on the current
 * activity, a configuration change tells every activity listener stopped and then available with
 * the given activity. Each pending message then gets a new SystemConditionLayoutListener on the
 * decor view's tree observer, recorded under the same key. removeLayoutListener undoes this for
 * one key.
 */
package ir.dorravo.notification.inapp

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.utils.hasConfigChangeFlag
import ir.dorravo.utils.common.mName
import java.util.concurrent.ConcurrentHashMap

internal class InAppMessageLifecycle : InAppMessageObserver {
    /**
     * Read by InAppMessageDisplay and InAppJsBridge; null means there is no activity to show on.
     */
    var currentActivity: Activity? = null

    fun removeLayoutListener(key: String, listener: SystemConditionLayoutListener) {
        val window = currentActivity?.window
        val observer = window?.decorView?.viewTreeObserver
        observer?.removeOnGlobalLayoutListener(listener)

        // Both maps are cleared for the key even when there is no current activity and so no view
        // listener can be removed.
        attachedLayoutListeners.remove(key)
        pendingLayoutListeners.remove(key)
    }

    fun handleConfigurationChange(newConfig: Configuration, activity: Activity) {
        // With no current activity nothing happens; the flag check and the layout observer use
        // currentActivity, while listeners receive the activity argument.
        currentActivity?.apply {
            if (this.hasConfigChangeFlag(ActivityInfo.CONFIG_ORIENTATION)) {
                when (newConfig.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> Mlog.debug(
                        TAG,
                        "Configuration Orientation Change: LANDSCAPE (" + newConfig.orientation + ") on activity: " + activity
                    )

                    Configuration.ORIENTATION_PORTRAIT -> Mlog.debug(
                        TAG,
                        "Configuration Orientation Change: PORTRAIT (" + newConfig.orientation + ") on activity: " + activity
                    )
                }

                // ActivityStateListeners
                activityListeners.forEach { entry ->
                    entry.value.stopped(activity)
                }

                // ActivityStateListeners
                activityListeners.forEach { entry ->
                    entry.value.available(activity)
                }

                // Adds all pending listeners to activity
                val viewTreeObserver = currentActivity!!.window.decorView.viewTreeObserver
                // Pending entries stay in their map, and attachedLayoutListeners keeps only the
                // newest listener for each key.
                pendingLayoutListeners.forEach { entry ->
                    val layoutListener = SystemConditionLayoutListener(this@InAppMessageLifecycle, entry.value, entry.key)
                    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    attachedLayoutListeners[entry.key] = layoutListener
                }
            }
        }
    }

    /** Called before a message's view is built. */
    fun willDisplay(message: InAppMessage) {
        Mlog.trace(TAG, "IAM Will Display: ${message.messageId}")
    }

    /** Called once a message has been dismissed. */
    fun didDismiss(message: InAppMessage) {
        Mlog.trace(TAG, "IAM Did Dismiss: ${message.messageId}")
    }

    fun logCurrentActivity() {
        Mlog.debug(
            TAG,
            "currentActivity is NOW: " + (currentActivity?.mName() ?: "null")
        )
    }

    companion object {
        private const val TAG = "InAppMessageLifecycle"

        val activityListeners = ConcurrentHashMap<String, ActivityStateListener>()
        val pendingLayoutListeners = ConcurrentHashMap<String, PendingMessage>()
        val attachedLayoutListeners = ConcurrentHashMap<String, SystemConditionLayoutListener>()
    }
}
