/*
 * Runs as a one-time background job that checks whether a downloaded app was really installed and
 * reports the result. perform reads the download id from the input data and finds the matching
 * pending install. It compares the package's current lastUpdateTime with the time saved before
 * installing. It then queues either an AppInstall or an AppNotInstall TrackNotification through
 * the reporter's courier. Afterwards it drops both the interaction record and the pending entry,
 * so a later run with the same id finds nothing and throws. Options schedules the job with an
 * optional delay and no network requirement.
 */
package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.OneTimeTaskOptions
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.push.AppInstallException
import ir.dorravo.notification.push.NotificationAppInstaller_Provider
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.now

internal class InstallationCheckTask(
    context: Context, workerParameters: WorkerParameters
) : MetrixTask("InstallationCheck", context, workerParameters) {
    override fun perform(result: TaskResult) {
        // Only checks that the notification component is registered, and the returned value is not
        // kept. A missing component fails the task with NotificationException.
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
        val appInstaller = NotificationAppInstaller_Provider.get()

        // Pending installs are keyed by the id as a decimal string, so 42 is looked up as "42". An
        // absent extra reads as 0.
        val id = inputData.getLong(DOWNLOAD_ID, 0L)

        // With no pending entry there is nothing to compare, so the task fails by throwing instead
        // of reporting.
        val pendingInstallation = appInstaller.pendingInstalls[id.toString()]
            ?: throw AppInstallException("Attempting to get pending install which does not exist")
        // installedApp may be null, and that sends control to the not-installed branch below.
        val installedApp = appInstaller.applicationInfoHelper.getApplicationDetails(pendingInstallation.packageName)
        val reporter = appInstaller.interactionReporter
        // Counts as installed when the package has a lastUpdateTime and either no pre-install time
        // was saved or the current time is later. For example, saved 1000 with current 1000
        // reports not installed, while current 1500 reports installed.
        if (installedApp?.lastUpdateTime != null &&
            ((pendingInstallation.preInstallationLastUpdatedTime == null) ||
                    (installedApp.lastUpdateTime!! > pendingInstallation.preInstallationLastUpdatedTime!!))
        ) {
            Mlog.info(
                "Notification", "Notification Action",
                "Sending notification apk install success event to server",
                "Message Id" to pendingInstallation.messageId
            )
            val record = reporter.getRecord(pendingInstallation.messageId)
            // The success payload carries the app details string and the time of this check in
            // epoch milliseconds.
            val data = mutableMapOf(
                "appInfo" to installedApp.toString(),
                "installCheckedAt" to now().toMillis().toString()
            )
            // Optional fields are added only when present, so missing timestamps are left out of
            // the payload rather than sent empty.
            pendingInstallation.previousVersion?.let { data["previousVersion"] = it }
            record?.publishedAt?.let { data["publishedAt"] = it.toMillis().toString() }
            record?.clickedAt?.let { data["clickedAt"] = it.toMillis().toString() }
            record?.downloadedAt?.let { data["downloadedAt"] = it.toMillis().toString() }
            reporter.courierHolder.courier.newMessage(
                TrackNotification("AppInstall", pendingInstallation.messageId, data),
                SendPriority.WHENEVER
            )
        } else {
            Mlog.info(
                "Notification", "Notification Action",
                "Sending notification apk not installed event to server",
                "Message Id" to pendingInstallation.messageId
            )
            val record = reporter.getRecord(pendingInstallation.messageId)
            // The not-installed payload lacks appInfo but otherwise gathers the same optional
            // timestamps.
            val data = mutableMapOf(
                "installCheckedAt" to now().toMillis().toString()
            )
            pendingInstallation.previousVersion?.let { data["previousVersion"] = it }
            record?.publishedAt?.let { data["publishedAt"] = it.toMillis().toString() }
            record?.clickedAt?.let { data["clickedAt"] = it.toMillis().toString() }
            record?.downloadedAt?.let { data["downloadedAt"] = it.toMillis().toString() }
            reporter.courierHolder.courier.newMessage(
                TrackNotification("AppNotInstall", pendingInstallation.messageId, data),
                SendPriority.WHENEVER
            )
        }

        // Cleanup happens only after a report was queued. If an earlier step throws, both the
        // record and the pending entry stay in place.
        reporter.records.remove(pendingInstallation.messageId)
        appInstaller.pendingInstalls.remove(id.toString())
        result.success()
    }

    /**
     * The optional delay is handed back unchanged from initialDelay.
     */
    class Options(private val delay: Time? = null) : OneTimeTaskOptions() {
        override fun initialDelay() = delay

        /**
         * The check only reads local package details, so the job may run without any network.
         */
        override fun networkType() = NetworkType.NOT_REQUIRED

        override fun task() = InstallationCheckTask::class
    }

    companion object {
        /**
         * Input data key under which perform expects the download id.
         */
        const val DOWNLOAD_ID = "download_id"
    }
}
