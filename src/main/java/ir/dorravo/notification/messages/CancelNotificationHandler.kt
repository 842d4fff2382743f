/*
 * Cancels a scheduled notification by rebuilding the PendingIntent its alarm used, cancelling that
 * alarm, and dropping the id from the controller's scheduled messages.
 */
package ir.dorravo.notification.messages

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.CancelNotificationMessage
import ir.dorravo.notification.push.ScheduledNotificationReceiver
import ir.dorravo.notification.utils.notificationFlag

internal class CancelNotificationHandler(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as CancelNotificationMessage
        val controller = dispatcher.notificationCtrl
        val alarmManager = controller.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        // Create the same intent, and thus a matching IntentSender, for the one that was scheduled.
        val alarmIntent = Intent(controller.context, ScheduledNotificationReceiver::class.java)
        // PendingIntents match on request code and intent filter, not extras, so this finds only
        // an alarm set with the id's hashCode as request code.
        val pendingIntent =
            PendingIntent.getBroadcast(controller.context, it.id.hashCode(), alarmIntent, notificationFlag())
        // A null manager skips cancelling; the id is still removed below.
        alarmManager?.cancel(pendingIntent)

        controller.scheduledMessages.remove(it.id)
        Mlog.debug("Notification", "Scheduled notification canceled", "Wrapper Id" to it.id)
    }
}
