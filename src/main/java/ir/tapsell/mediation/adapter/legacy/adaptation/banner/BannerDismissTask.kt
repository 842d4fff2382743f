/*
 * Reports a banner dismissal and ignores the Boolean it is called with.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import reporting.BannerReporter

class BannerDismissTask(private val reporter: BannerReporter) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        reporter.onDismissed()
    }
}
