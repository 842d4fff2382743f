/*
 * Approves user consent through two queue hops. It enqueues PostApproveConsentAction on the shared
 * consent controller's queue, and that action then enqueues ApproveConsentAction on the same
 * queue.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.core.utils.common.TaskQueue
import shared.ConsentManagerProvider

class SetUserConsentAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to set user consent.") ?: return
        val manager = ConsentManagerProvider.get()
        val backing = manager

        backing.taskQueue.enqueue(PostApproveConsentAction(manager, activity))
    }
}
