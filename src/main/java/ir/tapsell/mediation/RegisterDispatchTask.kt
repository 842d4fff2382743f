package ir.tapsell.mediation

import app.ui.compose2.ActivityHolder

/**
 * Registers a [DispatchTaskLambda] to run once the mediator lifecycle signal completes.
 */
class RegisterDispatchTask(
    val holder: MediatorLifecycle,
    val task: ActivityHolder,
) : Function0<Unit> {
    override fun invoke() {
        holder.adaptersInitialized.onComplete(DispatchTaskLambda(task))
    }
}
