/*
 * Ignores any throwable; the log sink passes it as its failure callback.
 */
package ir.tapsell.sentry

internal object NoOpThrowableLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
