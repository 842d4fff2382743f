package ir.tapsell.mediation

import app.ui.compose2.ActivityHolder
import io.sentry.internal.debugmeta.c
import io.sentry.v1_2
import ir.tapsell.core.utils.common.CompletionSignal

/**
 * Registers a [DispatchTaskLambda] to run once the mediator lifecycle signal completes.
 */
class RegisterDispatchTask(
    val holder: v1_2,
    val task: ActivityHolder,
) : Function0<Unit> {
    override fun invoke() {
        // A holder whose c is not this lifecycle type fails here with ClassCastException.
        val lifecycle = holder.c as c
        (lifecycle.c_2 as CompletionSignal).onComplete(DispatchTaskLambda(task))
    }
}
