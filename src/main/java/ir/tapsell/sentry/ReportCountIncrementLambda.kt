package ir.tapsell.sentry

import io.sentry.v1_2

internal class ReportCountIncrementLambda(val state: ReportState, val sentryHub: v1_2) : (Any) -> Unit {
    /**
     * The argument is ignored; the stored count rises before sentryHub.l() runs.
     */
    override fun invoke(it: Any) {
        state.reportCount++
        sentryHub.l()
    }
}
