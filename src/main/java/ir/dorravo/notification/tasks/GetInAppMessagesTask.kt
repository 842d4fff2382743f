/*
 * Fetches pending in-app messages for the automation user inside a background work task and hands
 * each one to the in-app message controller. perform checks the notification component, injects
 * its dependencies, then issues the fetch. On success every message is delivered and the run
 * succeeds; on error the failure is logged and the run is retried. Options schedules it as a
 * one-time job that needs a network connection.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.dorravo.UserIdProvider
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.OneTimeTaskOptions
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.inapp.InAppMessageController
import ir.dorravo.notification.inapp.InAppMessageControllerFactory
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.network.NetworkCourier
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.callBy
import ir.dorravo.utils.common.seconds
import kotlin.reflect.KClass

/**
 * This task gets in app messages to show
 * */
class GetInAppMessagesTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("GetInAppMessages", context, workerParameters) {
    lateinit var networkCourier: NetworkCourier

    lateinit var inAppMessageCtrlFactory: InAppMessageControllerFactory

    lateinit var userIdProvider: UserIdProvider

    /**
     * The factory is asked on every access, so each delivered message gets its own getController()
     * lookup.
     */
    private val inAppMessageCtrl: InAppMessageController
        get() = inAppMessageCtrlFactory.getController()

    override fun perform(result: TaskResult) {
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
        GetInAppMessagesTask_FieldsInjector.injectFields(this)

        val targetUserId = userIdProvider.getAutomationUserId()

        // the callback for the middle parameter keeps its default value
        networkCourier.service.fetchMessages(
            MetrixInternals.appId,
            targetUserId,
            "IN_APP",
        ).callBy({ messages ->
            Mlog.info("InApp", "There is ${messages.size} in app message to show")
            // An empty list delivers nothing but still reports success.
            messages.forEach { message ->
                inAppMessageCtrl.messageDelivered(message)
            }
            result.success()
        }) {
            Mlog.error(
                "InApp",
                "Error trying to retrieve in app messages",
                it
            )
            // Any fetch error leads to retry, using the backoff configured in Options.
            result.retry()
        }

    }

    /**
     * REPLACE drops any pending run with the same id. Retries back off exponentially from a
     * 15-second base, for example about 15, 30 and then 60 seconds, with at most 5 attempts.
     */
    class Options : OneTimeTaskOptions() {
        override fun task(): KClass<out MetrixTask> = GetInAppMessagesTask::class

        override fun taskId(): String = "metrix_get_in_app_messages_task"
        override fun backoffDelay(): Time = seconds(15)
        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
        override fun maxAttemptsCount(): Int = 5
        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    }
}
