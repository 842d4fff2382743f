package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.push.NotificationController
import ir.dorravo.notification.push.NotificationErrorTracker
import ir.dorravo.notification.push.NotificationStatus
import ir.dorravo.notification.push.NotificationStatusReporter

/** Builds and shows the notification of the message in its input data, off the main thread. */
internal class NotificationBuildTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("NotificationBuild", context, workerParameters) {
    lateinit var notificationController: NotificationController
    lateinit var notificationErrorHandler: NotificationErrorTracker
    lateinit var notificationStatusReporter: NotificationStatusReporter
    lateinit var moshi: MetrixMoshi

    override fun perform(result: TaskResult) {
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
        NotificationBuildTask_FieldsInjector.injectFields(this)
        val json = inputData.getString(DATA_MESSAGE)
        val message = json?.let { NotificationMessageJsonAdapter(moshi.moshi).fromJson(it) }
        if (message == null) {
            Mlog.warn("Notification", "The notification build task got no message")
            result.failure()
            return
        }
        try {
            notificationController.showNotification(message)
            result.success()
        } catch (e: Exception) {
            Mlog.error("Notification", "Showing the notification failed", e)
            notificationStatusReporter.reportStatus(message, NotificationStatus.FAILED)
            result.failure()
        }
    }

    companion object {
        const val DATA_MESSAGE = "notification_message"
    }
}
