/*
 * Takes the outcome of one network's load for one request and updates that network's entry in the
 * request's AdNetworkTracker. An error moves an entry in state w to s with its latency, and once
 * the tracker is exhausted a resolved result is emitted on fillResponses. A fill moves an entry in
 * state w to t, marks the tracker completed, and emits the AdFillInfo and the resolved result. A
 * response for an entry not in w is logged, sent to fillEvents, or recorded as a late fill v. Both
 * callbacks first drop the id from pendingIds, which comes from d3_2.
 */
package ad.mediation

import app.encoding2.Durations
import app.log.LogHolder
import ad.mediation.AdNetworkRequestListener as d3_2
import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.AdNetworkTracker
import ir.tapsell.mediation.RequestStaticInfo
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.RefillInfo as g_2
import ir.tapsell.mediation.AdNetworkRequestConfig as r
import ir.tapsell.mediation.FailedFillResult as s
import ir.tapsell.mediation.FilledFillResult as t
import ir.tapsell.mediation.UnrequestedState as u
import ir.tapsell.mediation.LateFilled as v
import ir.tapsell.mediation.Pending as w

class FillCallback(
    private val manager: AdRequestManager,
    private val adNetworkRequest: r,
    private val adNetworkConfig: AdNetworkAdConfig,
    private val ad: BaseAd,
    ids: List<String>,
    timeout: Duration
) : d3_2(timeout, ids) {
    /**
     * Works in two independent steps: the tracker update, then the decision to advance the
     * waterfall. The second step runs even when the tracker or the entry is missing.
     */
    override fun onError(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        pendingIds.remove(id)
        val requestStateStore = manager.requestStateHolder
        val adNetwork = adNetworkRequest.adNetwork

        // update the state of the failed adNetwork within the request
        val stateHolder = requestStateStore.requestStateHolder
        val allResponses = stateHolder.requestsByNetwork
        val r = stateHolder.responsesByNetwork[id] as AdNetworkTracker?
        if (r != null) {
            val requestedADN = r.findByAdNetwork(adNetwork)
            if (requestedADN != null) {
                val state = requestedADN.state
                // An error for an entry in state u or v is only logged as invalid, and the state
                // is left unchanged.
                if (state is u || state is v) {
                    LogHolder.logger.errorForTags(
                        "Mediator",
                        "Request",
                        "Request error was triggered for an adNetwork with an invalid status",
                        Pair("Id", id),
                        Pair("AdNetwork", adNetwork),
                        Pair("State", state::class.simpleName)
                    )
                } else if (state is s) {
                    // An entry already in s is only warned about, so a second error never
                    // overwrites the first failure.
                    LogHolder.logger.warnFromMediator(
                        "Request",
                        "Request error was triggered for an adNetwork with 'FAILED' status",
                        Pair("Id", id),
                        Pair("AdNetwork", adNetwork)
                    )
                } else if (state is t) {
                    // the adNetwork already has a state, so only the sub-network responses are passed on
                    val response =
                        allResponses[id] as RequestStaticInfo? ?: throw InvalidRequestStateError("No request info was found for the provided id")
                    // Emits on fillEvents rather than fillResponses, with false where onFilled's
                    // late fill passes true. The sub-network name is that of the first FILLED
                    // response, or null.
                    stateHolder.fillEvents.emit(
                        g_2(
                            id,
                            response.zoneId,
                            adNetwork,
                            subNetworksResponse.firstOrNull { subNetworkResponse -> subNetworkResponse.status == AdNetworkFillStatus.FILLED }?.name,
                            false,
                            subNetworksResponse,
                            response.connectionType
                        )
                    )
                } else if (state is w) {
                    // Latency runs from the startTime that sendRequest stored: for example, a
                    // start of 1000 and a failure at 1750 give 750.
                    val latency = Durations.now().minus(state.startTime)
                    requestedADN.state = s(errorMessage, latency, subNetworksResponse)
                    // The final result is resolved and emitted only when r.isExhausted() is true.
                    if (r.isExhausted()) {
                        val response =
                            allResponses[id] as RequestStaticInfo? ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        stateHolder.fillResponses.emit(stateHolder.resolveFill(id, response, r))
                    }
                }
            }
        }

        // move on to the next adNetwork if the failed one is the one currently serving this ad
        val requestId = ad.adData as String
        // The network the request is on comes from responseStates, falling back to
        // errorsByNetwork. The waterfall advances only when that network is this callback's
        // network, so an error from a network that is no longer current starts no extra request.
        var callback: Any? = requestStateStore.responseStates[requestId]
        if (callback == null) {
            callback = requestStateStore.requestStateHolder.errorsByNetwork[requestId]
        }
        if (callback == adNetwork) {
            manager.sendRequest(ad)
        }
    }

    /**
     * Records the fill for [id] if this network is still the one the request waits on: the ad
     * becomes the request's filled ad and the request ends. A fill that comes after the network
     * timed out or failed is recorded as a late fill.
     */
    override fun onFilled(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        pendingIds.remove(id)
        val stateHolder = manager.requestStateHolder.requestStateHolder
        val tracker = stateHolder.responsesByNetwork[id] as AdNetworkTracker? ?: return
        val requested = tracker.findByAdNetwork(adNetworkRequest.adNetwork) ?: return
        val info = stateHolder.requestsByNetwork[id] as RequestStaticInfo?
            ?: throw InvalidRequestStateError("No request info was found for the provided id")
        val subNetwork = subNetworksResponse.firstOrNull { it.status == AdNetworkFillStatus.FILLED }?.name
        val state = requested.state
        // A fill counts as late when the entry is not in w or the tracker is already completed.
        // For example, if network B fills after network A already filled, B is recorded as v and a
        // fillEvents event flagged true is sent, while A's result stands.
        if (state !is w || tracker.completed) {
            // Late latency is measured from tracker.timer, not from the entry's own start time.
            requested.state = v(Durations.now().minus(tracker.timer), subNetworksResponse)
            stateHolder.fillEvents.emit(
                g_2(id, info.zoneId, adNetworkRequest.adNetwork, subNetwork, true, subNetworksResponse, info.connectionType)
            )
            return
        }
        val latency = Durations.now().minus(state.startTime)
        requested.state = t(latency, subNetworksResponse)
        // Once completed is set, sendRequest picks no further network and any later fill is
        // treated as late.
        tracker.completed = true
        val fillInfo = AdFillInfo(
            id, info.zoneId, info.waterfallId, info.type, adNetworkRequest.adNetwork, subNetwork,
            latency, info.connectionType, adNetworkConfig.options,
        )
        // The fill is stored under the request id before both emits, so the subscribers that
        // AdRequestManager registered on fillRequests and fillResponses can find it.
        stateHolder.fillInfoByKey[id] = fillInfo
        stateHolder.fillRequests.emit(fillInfo)
        stateHolder.fillResponses.emit(stateHolder.resolveFill(id, info, tracker))
    }
}
