package slots

import ad.mediation.BaseAd
import ads.listeners.AdInteractionListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.report.`Report$Impression$Closed`
import ir.tapsell.mediation.report.ReportStorage
import reporting.BannerReporter

/** A filled banner being shown: its reports and the app's listener for it. */
class Request(adData: AdFillInfo, listener: AdInteractionListener?, private val reports: ReportStorage) :
    BaseAd(adData, listener, reports), BannerReporter {

    /**
     * Being shown counts as verification.
     */
    override fun onShown() = onVerified()

    override fun onDismissed() {
        // The cast relies on adData being the AdFillInfo passed to the constructor.
        val fillInfo = adData as AdFillInfo
        // On dismissal, files a Closed impression report built from the fill's ids, network,
        // connection and latency, the config's "id", and completion state UNKNOWN.
        reports.addReport(
            `Report$Impression$Closed`(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId,
                reports.configProvider.getString("id", "YOUR_APP_ID"),
                fillInfo.connectionType, fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                AdShowCompletionState.UNKNOWN,
            )
        )
    }
}
