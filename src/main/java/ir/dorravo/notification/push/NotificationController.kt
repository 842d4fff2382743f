@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package ir.dorravo.notification.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.internal.uiExecutor
import ir.dorravo.notification.NotificationLifecycle
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.utils.FileDownloader
import ir.dorravo.notification.utils.ScreenWaker
import ir.dorravo.notification.utils.notificationFlag
import ir.dorravo.notification.utils.wrapperIdOfMessage
import ir.dorravo.utils.common.ApplicationInfoHelper
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Shows the notification of each push message: at once, or at its schedule date through an
 * alarm; tells the app's listener, counts the badge and reports what became of the message.
 */
class NotificationController(
    val context: Context,
    private val notificationBuilder: NotificationBuilder,
    val statusReporter: NotificationStatusReporter,
    val interactionReporter: NotificationInteractionReporter,
    val screenWaker: ScreenWaker,
    private val taskScheduler: TaskScheduler,
    val moshi: MetrixMoshi,
    private val settings: NotificationSettings,
    val badgeCounter: BadgeCounter,
    val errorTracker: NotificationErrorTracker,
    val notificationLifecycle: NotificationLifecycle,
    private val applicationInfoHelper: ApplicationInfoHelper,
    val fileDownloader: FileDownloader,
    private val metrixStorage: MetrixStorage,
    private val notificationConfig: MetrixStorage,
) {
    /** By message id: 1 while its notification is being built, 2 once it is shown. */
    val displayStates = ConcurrentHashMap<String, Int>()

    /** The messages waiting for their schedule date, by wrapper id. */
    val scheduledMessages get() = badgeCounter.messages

    /** A message that came down: scheduled when its date is ahead, else published now. */
    fun displayNotification(message: NotificationMessage) {
        if (message.scheduleDate?.after(Date()) == true) {
            scheduleMessage(message).subscribe(
                { Mlog.debug("Notification", "Notification scheduled", "Message Id" to message.messageId) },
                { Mlog.warn("Notification", "Scheduling the notification failed", it) }
            )
        } else {
            publishNotification(message)
        }
    }

    /** Tells the app's listener, then shows the notification (unless it carries only custom content). */
    fun publishNotification(message: NotificationMessage): Any? {
        val listener = settings.listener
        if (message.title == null && message.text == null) {
            message.customContent?.let { uiExecutor(CustomContentListenerInvoker(listener, it)) }
            return null
        }
        val data = NotificationData(message.messageId, message.title, message.text, message.imageUrl, message.iconUrl, message.customContent)
        uiExecutor(NotificationListenerInvoker(listener, data))
        showNotification(message)
        return null
    }

    /** Builds and posts the notification; with notifications switched off it is only reported. */
    fun showNotification(message: NotificationMessage) {
        if (!settings.notificationsEnabled) {
            Mlog.info("Notification", "Notifications are disabled, the message is not shown", "Message Id" to message.messageId)
            statusReporter.reportStatus(message, NotificationStatus.NOT_SHOWN)
            return
        }
        val notificationId = message.id.hashCode()
        displayStates[message.messageId] = 1
        try {
            NotificationDisplayAction(message, this, notificationId)(notificationBuilder.build(message, notificationId))
        } catch (e: Exception) {
            Mlog.warn("Notification", "Building the notification failed", e, "Message Id" to message.messageId)
            if (e is NotificationBuildException) {
                errorTracker.addStepError(message, e.field)
                statusReporter.reportStatus(message, NotificationStatus.FAILED)
            }
            NotificationFailureHandler(this, message)(e)
        }
    }

    /** Keeps the message and sets an alarm for its schedule date. */
    fun scheduleMessage(message: NotificationMessage): Completable = Completable.fromAction {
        val wrapperId = message.id.wrapperIdOfMessage()
        badgeCounter.addMessage(wrapperId, message)
        val at = message.scheduleDate?.time ?: System.currentTimeMillis()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarmIntent(wrapperId))
    }

    /** Cancels the alarm of a scheduled message. */
    fun cancelPendingWork(message: NotificationMessage) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        alarmManager.cancel(alarmIntent(message.id.wrapperIdOfMessage()))
    }

    private fun alarmIntent(wrapperId: String): PendingIntent {
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
            .putExtra(IntentTask.EXTRA_WRAPPER_ID, wrapperId)
        return PendingIntent.getBroadcast(context, wrapperId.hashCode(), intent, notificationFlag())
    }
}
