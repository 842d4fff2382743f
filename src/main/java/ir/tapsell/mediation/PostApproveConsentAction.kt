/*
 * Defers approval so ApproveConsentAction runs from the controller's task queue instead of inline;
 * PostInitConsentStatusTask uses the same queue.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.core.utils.common.TaskQueue

/**
 * Enqueues the [ApproveConsentAction].
 */
internal class PostApproveConsentAction(private val holder: ConsentController, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        holder.taskQueue
            .enqueue(ApproveConsentAction(holder, activity))
    }
}
