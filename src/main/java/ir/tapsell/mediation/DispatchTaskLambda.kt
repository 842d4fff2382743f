package ir.tapsell.mediation

import app.ui.compose2.ActivityHolder

/**
 * Hands a [MainActivityInitializer] for [task] to the task runner.
 */
class DispatchTaskLambda(
    val task: ActivityHolder,
) : Function0<Unit> {
    /**
     * Each call schedules a new MainActivityInitializer.
     */
    override fun invoke() {
        support.execute { MainActivityInitializer(task).invoke() }
    }
}
