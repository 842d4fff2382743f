package ad.mediation2

import ad.mediation.BaseAd
import com.pelnomex.app.player_core.ads.PreRollAdCallback
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.tpsla
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.a_2
import ads.listeners.AdErrorListener
import ads.listeners.AdInteractionListener
import util.Tasks

class ShowCompletionReporter(adData: AdFillInfo,private val ad: PreRollAdCallback?, reporter: a_2) : BaseAd(
    adData, ad, reporter
),AdShowListener {

    /**
     * The same nullable callback serves as both the error listener and the interaction session.
     */
    override fun getAdCallback(): AdErrorListener? {
        return ad
    }

    override fun getSession(): AdInteractionListener? {
        return ad
    }

    fun reportClosed(completionState: AdShowCompletionState) {
        reporter.a(Report.Impression.Closed(
            adData.a,
            adData.c,
            adData.b,
            reporter.c.X("id","APP_ID_PLACEHOLDER"),
            adData.h,
            adData.e,
            adData.f,
            adData.g,
            completionState
        ))
        // The Closed report is sent even without a callback; the completion task needs a non-null
        // ad.
        if (ad != null) {
            Tasks.execute(tpsla.tpslc.tpsla(ad, completionState))
        }
    }

}
