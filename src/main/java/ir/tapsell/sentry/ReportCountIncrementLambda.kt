package ir.tapsell.sentry

import ir.tapsell.core.internal.task.ResultCallback as v1_2

internal class ReportCountIncrementLambda(val state: ReportState, val sentryHub: v1_2) : (Any) -> Unit {
    /**
     * The argument is ignored; the stored count rises before the task reports its success.
     */
    override fun invoke(it: Any) {
        state.reportCount++
        sentryHub.onSuccess()
    }
}
