package ir.tapsell.sentry

import ir.tapsell.core.internal.task.ResultCallback as v1_2

internal class CaptureErrorLambda(val sentryHub: v1_2) : (Throwable) -> Unit {
    /**
     * The throwable is not inspected or forwarded; the report is tried again later.
     */
    override fun invoke(o: Throwable) {
        sentryHub.onRetry()
    }
}
