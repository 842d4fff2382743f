/*
 * A WorkManager worker whose run fetches the SDK component, has it inject postOffice, and then
 * asks the PostOffice to collect and send a parcel. The run fails at once if the component is not
 * available. Otherwise it reports success once collectAndSendParcel returns.
 */
package ir.dorravo.messaging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.utils.common.di.FieldsInjector

/** Scheduled by the PostOffice: collects the stored events into a parcel and sends it. */
class EventsPosterTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    internal lateinit var postOffice: PostOffice

    override fun doWork(): Result {
        val metrix = MetrixInternals.getComponent(MetrixComponent::class.java) ?: return Result.failure()
        // Injection must happen before postOffice is read: reading a lateinit property before it
        // is set throws.
        metrix.inject(this)
        postOffice.collectAndSendParcel()
        return Result.success()
    }
}

internal object EventsPosterTask_FieldsInjector : FieldsInjector<EventsPosterTask> {
    override fun injectFields(instance: EventsPosterTask) {
        instance.postOffice = PostOffice_Provider.get()
    }
}
