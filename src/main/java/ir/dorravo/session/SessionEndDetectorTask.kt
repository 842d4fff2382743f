/*
 * A WorkManager worker that ends the current session when it runs, taking its SessionProvider by
 * field injection from the Metrix component.
 */
package ir.dorravo.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.utils.common.di.FieldsInjector

/** Runs when no activity resumed within the session end threshold after a pause: ends the session. */
class SessionEndDetectorTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    internal lateinit var sessionProvider: SessionProvider

    override fun doWork(): Result {
        // With no Metrix component registered, the work fails and the session is left open.
        // inject() must come before endSession(), or the lateinit field is still unset.
        val metrix = MetrixInternals.getComponent(MetrixComponent::class.java) ?: return Result.failure()
        metrix.inject(this)
        sessionProvider.endSession()
        return Result.success()
    }
}

internal object SessionEndDetectorTask_FieldsInjector : FieldsInjector<SessionEndDetectorTask> {
    override fun injectFields(instance: SessionEndDetectorTask) {
        instance.sessionProvider = SessionProvider_Provider.get()
    }
}
