package ir.tapsell.mediation

import android.app.Activity
import io.sentry.r1
import ir.tapsell.core.utils.common.TaskQueue

/**
 * Enqueues the [ApproveConsentAction].
 */
internal class PostApproveConsentAction(private val holder: r1, private val activity: Activity) : () -> Unit {
    /**
     * Queued rather than run here, so approval is ordered after earlier queued consent work.
     */
    override fun invoke() {
        ((holder.d as io.sentry.internal.debugmeta.c).b as TaskQueue)
            .enqueue(ApproveConsentAction(holder, activity))
    }
}
