package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import ad.mediation2.ShowCompletionReporter
import app.log.LogHolder
import ir.tapsell.mediation.ad.show.AdShowCompletionState

/** The shown ad started playing: it is no longer waiting to be shown. */
class PreRollStartCallback(
    private val adaptation: PrerollAdaptation,
    private val requestId: String,
    private val adUrl: String,
) : (Any?) -> Unit {
    override fun invoke(started: Any?) {
        adaptation.pendingAds.remove(requestId)
        LogHolder.debug("Legacy", "Pre-roll ad started", "Id" to requestId, "Url" to adUrl)
    }
}

/** The shown ad made its impression. */
class ImpressionCallback(private val reporter: ShowCompletionReporter) : (Any?) -> Unit {
    override fun invoke(value: Any?) = reporter.onVerified()
}

/** The user clicked the shown ad. */
class ClickCallback(private val reporter: ShowCompletionReporter) : (Any?) -> Unit {
    override fun invoke(value: Any?) = reporter.onClicked()
}

/** The shown ad ended, watched to the end or skipped. */
class CompletionCallback(private val reporter: ShowCompletionReporter) : (Any?) -> Unit {
    override fun invoke(state: Any?) = reporter.reportClosed(state as? AdShowCompletionState ?: AdShowCompletionState.UNKNOWN)
}

/** The shown ad failed to play. */
class ErrorCallback(private val reporter: ShowCompletionReporter) : (Any?) -> Unit {
    override fun invoke(message: Any?) = reporter.onFailed(message?.toString().orEmpty())
}
