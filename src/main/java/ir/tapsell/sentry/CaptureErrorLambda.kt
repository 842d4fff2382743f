package ir.tapsell.sentry

import io.sentry.v1_2

internal class CaptureErrorLambda(val sentryHub: v1_2) : (Throwable) -> Unit {
    /**
     * The throwable is not inspected or forwarded; only sentryHub.k() is called.
     */
    override fun invoke(o: Throwable) {
        sentryHub.k()
    }
}
