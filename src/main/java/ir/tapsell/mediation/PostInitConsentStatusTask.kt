package ir.tapsell.mediation

import io.sentry.r1
import ir.tapsell.core.utils.common.TaskQueue

/**
 * Enqueues the [InitConsentStatusAction].
 */
internal class PostInitConsentStatusTask(
    private val holder: r1
) : () -> Unit {
    /**
     * Defers the check to the holder's task queue, so it runs after work queued earlier.
     */
    override fun invoke() {
        ((holder.d as io.sentry.internal.debugmeta.c).b as TaskQueue)
            .enqueue(InitConsentStatusAction(holder))
    }
}
