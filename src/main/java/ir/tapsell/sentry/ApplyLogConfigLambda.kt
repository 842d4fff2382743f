/*
 * Wraps the log sink's applyConfig call as a no-argument function.
 */
package ir.tapsell.sentry

internal class ApplyLogConfigLambda(val logSink: SentryLogSink) : () -> Unit {
    override fun invoke() { logSink.applyConfig() }
}
