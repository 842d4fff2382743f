package ir.tapsell.sentry

/** No-op callback for fire-and-forget event dispatching. */
internal object NoOpCallback : (Any) -> Unit {
    /**
     * Results of sendEvent are discarded; nothing waits on the outcome.
     */
    override fun invoke(p1: Any) {}
}
