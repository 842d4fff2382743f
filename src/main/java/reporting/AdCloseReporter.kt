package reporting

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/** Reports how a shown ad was closed. */
interface AdCloseReporter {
    fun reportClosed(completionState: AdShowCompletionState)
}
