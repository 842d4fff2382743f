package ir.tapsell.mediation

import app.ui.compose2.ActivityHolder
import utils.TaskRunner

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
        TaskRunner.run(MainActivityInitializer(task))
    }
}
