package ir.tapsell.mediation

import android.app.Activity
import codec2.QrCodeWriter
import ir.tapsell.core.utils.common.TaskQueue
import shared.ConsentManagerProvider
import support.CoreExecutors

/**
 * The mediator serves only as a guard; approval itself happens later, after two queued hops.
 */
internal class SetUserConsentAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val mediator = QrCodeWriter.getTapsellMediator("Unable to set user consent.") ?: return
        val manager = ConsentManagerProvider.get()
        val backing = manager.c as CoreExecutors

        (backing.taskQueue as TaskQueue).enqueue(PostApproveConsentAction(manager, activity))
    }
}
