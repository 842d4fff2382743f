/*
 * Handles a tap on a notification or on one of its buttons. The pending intent carries the message
 * as JSON, the notification id and an optional button id. onStartCommand reads these and hands the
 * work to the CPU executor. There, handleClick decodes the message, reports the click, runs the
 * chosen action and may cancel the notification. The service stops itself for that start id when
 * the work ends, whether or not it failed.
 */
package ir.dorravo.notification.push

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.actions.ActionContext
import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.actions.ActionDependencies
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter

/** Runs the action of a tapped notification and reports the click. */
class NotificationActionService : Service() {
    internal lateinit var moshi: MetrixMoshi
    internal lateinit var context: Context
    internal lateinit var actionDependencies: ActionDependencies
    internal lateinit var interactionReporter: NotificationInteractionReporter

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The dependencies are filled here, before any onStartCommand, because handleClick reads
        // these lateinit fields.
        moshi = MetrixMoshi_Provider.get()
        context = Context_Provider.get()
        actionDependencies = ActionContextFactory_Provider.get()
        interactionReporter = NotificationInteractionReporter_Provider.get()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra(EXTRA_MESSAGE)
        // -1 stands for "no id"; handleClick then skips cancelling.
        val notificationId = intent?.getIntExtra(EXTRA_NOTIFICATION_ID, -1) ?: -1
        val buttonId = intent?.getStringExtra(EXTRA_BUTTON_ID)
        cpuExecutor {
            try {
                if (json != null) handleClick(json, notificationId, buttonId)
            } catch (e: Exception) {
                Mlog.error("Notification", "Running the notification action failed", e)
            } finally {
                // stopSelf(startId) stops the service only if no later start has come in
                // meanwhile, so overlapping taps each finish their own work.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private fun handleClick(json: String, notificationId: Int, buttonId: String?) {
        val message = NotificationMessageJsonAdapter(moshi.moshi).fromJson(json) ?: return
        interactionReporter.reportClick(message.messageId)
        // The button whose id matches is used; with no button id or an unknown one, the message's
        // own action runs. For example, buttonId "b2" with buttons b1 and b2 runs b2's action.
        val action = message.buttons.firstOrNull { buttonId != null && it.id == buttonId }?.action ?: message.action
        action.perform(ActionContext(message, message.messageId, actionDependencies.context, actionDependencies.moshi))
        if (message.autoCancel && notificationId != -1) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(notificationId)
        }
    }

    companion object {
        const val EXTRA_MESSAGE = "metrix_notification_message"
        const val EXTRA_NOTIFICATION_ID = "metrix_notification_id"
        const val EXTRA_BUTTON_ID = "metrix_notification_button_id"
    }
}
