/*
 * Defers the unknown-status check onto the controller's task queue instead of running it inline;
 * the consent approval path uses the same queue.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.TaskQueue

/**
 * Enqueues the [InitConsentStatusAction].
 */
internal class PostInitConsentStatusTask(
    private val holder: ConsentController
) : () -> Unit {
    override fun invoke() {
        holder.taskQueue
            .enqueue(InitConsentStatusAction(holder))
    }
}
