/*
 * Shows a scheduled message when its alarm fires: it reads the wrapper id from the intent, takes
 * the message from the controller's scheduled map and shows it. With no id or no stored message,
 * it returns quietly.
 */
package ir.dorravo.notification.push

import android.content.Intent
import ir.dorravo.internal.log.Mlog

/** Shows the scheduled message whose alarm went off, and forgets it. */
internal class IntentTask(private val intent: Intent) : () -> Unit {
    override fun invoke() {
        val wrapperId = intent.getStringExtra(EXTRA_WRAPPER_ID) ?: return
        val controller = NotificationController_Provider.get()
        val message = controller.scheduledMessages[wrapperId]
        if (message == null) {
            Mlog.debug("Notification", "No scheduled notification is stored", "Wrapper Id" to wrapperId)
            return
        }
        // The message is removed before it is shown, so a repeat run for the same id finds
        // nothing.
        controller.scheduledMessages.remove(wrapperId)
        controller.showNotification(message)
    }

    companion object {
        const val EXTRA_WRAPPER_ID = "metrix_wrapper_id"
    }
}
