/*
 * Adapts a pre-roll ad callback into a BaseAd that also listens for the ad closing. The same
 * callback serves as both the error listener and the interaction session. On close, a
 * closed-impression report is built from the fill info and added to the report storage. Then, if a
 * callback exists, the completion state is passed to it through the task runner.
 */
package ad.mediation2

import ad.mediation.BaseAd
import com.pelnomex.app.player_core.ads.PreRollAdCallback
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import app.support.TaskRunner
import ir.tapsell.mediation.adnetwork.adapter.AdShowCompletedAction
import ir.tapsell.mediation.report.`Report$Impression$Closed`
import ir.tapsell.mediation.report.ReportStorage as a_2
import reporting.AdCloseReporter as AdShowListener
import ads.listeners.AdErrorListener
import ads.listeners.AdInteractionListener

class ShowCompletionReporter(adData: AdFillInfo,private val ad: PreRollAdCallback?, reporter: a_2) : BaseAd(
    adData, ad, reporter
),AdShowListener {

    override fun getAdCallback(): AdErrorListener? {
        return ad
    }

    override fun getSession(): AdInteractionListener? {
        return ad
    }

    override fun reportClosed(completionState: AdShowCompletionState) {
        // Reads the fill info and storage handed to the constructor through the base class's
        // fields.
        val adData = adData as AdFillInfo
        val reporter = reporter as a_2
        reporter.addReport(`Report$Impression$Closed`(
            adData.requestId,
            adData.waterfallId,
            adData.zoneId,
            reporter.configProvider.getString("id","APP_ID_PLACEHOLDER"),
            adData.connectionType,
            adData.adNetwork,
            adData.subNetwork,
            adData.requestResponseLatency,
            completionState
        ))
        // With no callback, only the report is stored, and the completion action is queued rather
        // than run inline.
        if (ad != null) {
            TaskRunner.post(AdShowCompletedAction(ad, completionState))
        }
    }

}
