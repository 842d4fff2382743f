/*
 * A WorkManager worker that posts all stored outgoing messages in one parcel stamped by the
 * registry, and the options that schedule it. The worker injects its store, stamp registry and
 * courier from the core component, then reads every message. On a successful send it removes
 * exactly the ids it read, so messages added during the send stay queued for a later run.
 */
package ir.dorravo.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.internal.messaging.message.MessageStore
import ir.dorravo.internal.messaging.stamp.StampRegistry
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.OneTimeTaskOptions
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.network.NetworkCourier
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.callBy
import kotlin.reflect.KClass

/** Sends the stored upstream messages in one stamped parcel; failed sends are retried by WorkManager. */
internal class ParcelPosterTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("ParcelPoster", context, workerParameters) {
    lateinit var messageStore: MessageStore
    lateinit var stampRegistry: StampRegistry
    lateinit var networkCourier: NetworkCourier

    override fun perform(result: TaskResult) {
        val core = MetrixInternals.getComponent(CoreComponent::class.java) ?: return result.failure()
        core.inject(this)
        val messages = messageStore.readAll()
        // An empty store counts as success, so no network call is made.
        if (messages.isEmpty()) return result.success()
        val parcel = stampRegistry.stampParcel(Parcel(IdGenerator.generateId(), messages))
        networkCourier.api.postMessages(parcel).callBy({
            messageStore.remove(messages.map { it.id })
            Mlog.info("Messaging", "Parcel of ${messages.size} messages sent")
            result.success()
        }) {
            Mlog.warn("Messaging", "Sending messages failed, will retry", it)
            // On retry the messages stay in the store, so the next attempt reads them again and
            // wraps them in a parcel with a newly generated id.
            result.retry()
        }
    }

    /** Sent after [delay] (the first queued message's), or at once, replacing a waiting send, when null. */
    class Options(private val delay: Time?) : OneTimeTaskOptions() {
        override fun task(): KClass<out MetrixTask> = ParcelPosterTask::class
        override fun taskId() = "metrix_parcel_poster"
        override fun networkType() = NetworkType.CONNECTED
        override fun initialDelay() = delay
        /**
         * A null delay means send now: REPLACE drops any delayed send still waiting. With a delay,
         * KEEP leaves an already queued send in place, so its earlier schedule wins over the delay
         * of later messages.
         */
        override fun existingWorkPolicy() = if (delay == null) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
    }
}
