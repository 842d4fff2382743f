/*
 * A shared base for ad objects whose three untyped fields mean different things depending on the
 * constructor. Caller ads store a fresh random id in adData, the AdType in adType and the zone in
 * reporter. Network requests store the id list in reporter, the AdType in adType and the zone in
 * adData. Filled ads store the AdFillInfo in adData, the a_2 storage in reporter and the listener
 * in adType. The report methods cast to the filled layout, so they only work on objects built by
 * the third constructor.
 */
package ad.mediation

import ads.listeners.AdErrorListener
import ads.listeners.AdInteractionListener
import app.support.TaskRunner
import common.util.randomUuid
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.AdErrorNotifier
import ir.tapsell.mediation.adnetwork.adapter.AdClickedAction
import ir.tapsell.mediation.adnetwork.adapter.AdClosedAction
import ir.tapsell.mediation.report.`Report$Impression$Clicked`
import ir.tapsell.mediation.report.`Report$Impression$Failed`
import ir.tapsell.mediation.report.`Report$Impression$Initial`
import ir.tapsell.mediation.report.`Report$Impression$Verified`
import ir.tapsell.mediation.report.ReportStorage as a_2

abstract class BaseAd {
    val adData: Any?
    val reporter: Any?
    val adType: Any?

    // 1. Requestable Ad Constructor (Used by concrete ad classes like PreRollVideoAd)
    constructor(adType: AdType, reporterId: String) {
        // every new request gets a freshly generated id
        val requestId = randomUuid()
        this.adData = requestId
        this.adType = adType
        this.reporter = reporterId
    }

    // 2. Ad network request constructor (Used by subclasses like BannerAd)
    constructor(optionsProvider: List<*>, adType: AdType, zoneId: String) {
        randomUuid()
        this.reporter = optionsProvider
        this.adType = adType
        this.adData = zoneId
    }

    // 3. Filled ad constructor
    constructor(adData: AdFillInfo, session: AdInteractionListener?, reporter: a_2) {
        this.adData = adData
        this.reporter = reporter
        this.adType = session

        // Report initialization
        reporter.addReport(
            `Report$Impression$Initial`(
                adData.requestId,
                adData.waterfallId,
                adData.zoneId,
                reporter.configProvider.getString("id", "YOUR_APP_ID"),
                adData.connectionType,
                adData.adNetwork,
                adData.subNetwork,
                adData.requestResponseLatency
            )
        )
    }

    /**
     * Defaults to the session; a subclass can override it to give onFailed a different error
     * listener.
     */
    open fun getAdCallback(): AdErrorListener? {
        return getSession()
    }

    /**
     * Files a Clicked report and then posts AdClickedAction on TaskRunner, so the listener runs
     * later rather than inside this call. With no session, only the report is filed.
     */
    open fun onClicked() {
        val storage = reporter as a_2
        val fillInfo = adData as AdFillInfo
        storage.addReport(
            `Report$Impression$Clicked`(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId,
                storage.configProvider.getString("id", "YOUR_APP_ID"),
                fillInfo.connectionType, fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency
            )
        )

        val session = getSession()
        if (session != null) {
            TaskRunner.post(AdClickedAction(session))
        }
    }

    /**
     * Follows the same report-then-notify order: the message is added to the Failed report and
     * passed to AdErrorNotifier for the listener from getAdCallback.
     */
    open fun onFailed(message: String) {
        val storage = reporter as a_2
        val fillInfo = adData as AdFillInfo
        storage.addReport(
            `Report$Impression$Failed`(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId,
                storage.configProvider.getString("id", "YOUR_APP_ID"),
                fillInfo.connectionType, fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                message
            )
        )
        val adCallback = getAdCallback()
        if (adCallback != null) {
            TaskRunner.post(AdErrorNotifier(adCallback, message))
        }
    }

    /**
     * Files a Verified report, then posts AdClosedAction to the session when there is one.
     */
    open fun onVerified() {
        val storage = reporter as a_2
        val fillInfo = adData as AdFillInfo
        storage.addReport(
            `Report$Impression$Verified`(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId,
                storage.configProvider.getString("id", "YOUR_APP_ID"),
                fillInfo.connectionType, fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency
            )
        )
        val session = getSession()
        if (session != null) {
            TaskRunner.post(AdClosedAction(session))
        }
    }


    /**
     * This cast holds only for filled ads; in the other two layouts adType holds an AdType.
     */
    open fun getSession(): AdInteractionListener? {
        return adType as AdInteractionListener?
    }
}
