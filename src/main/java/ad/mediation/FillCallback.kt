package ad.mediation

import app.encoding2.Durations
import app.log.LogHolder
import com.google.android.gms.internal.pal.d3_2
import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.g_2
import ir.tapsell.mediation.r
import ir.tapsell.mediation.s
import ir.tapsell.mediation.t
import ir.tapsell.mediation.u
import ir.tapsell.mediation.v
import ir.tapsell.mediation.w

/**
 * Handles an adNetwork failure for one request id. It records the failed state, then advances the
 * waterfall only if that network is still the active one.
 */
class FillCallback(
    private val manager: AdRequestManager,
    private val adNetworkRequest: r,
    private val adNetworkConfig: AdNetworkAdConfig,
    private val ad: BaseAd,
    ids: List<String>,
    timeout: Duration
) : d3_2(timeout, ids) {
    override fun c(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        val requestStateStore = manager.requestStateHolder
        val adNetwork = adNetworkRequest.a

        // update the state of the failed adNetwork within the request
        val stateHolder = requestStateStore.a
        val allResponses = stateHolder.a
        val r = stateHolder.b[id]
        if (r != null) {
            val requestedADN = r.a(adNetwork)
            if (requestedADN != null) {
                val state = requestedADN.b
                // sendRequest leaves not-yet-requested networks in state u, so an error in these
                // states is only logged.
                if (state is u || state is v) {
                    LogHolder.logger.e(
                        "Mediator",
                        "Request",
                        "Request error was triggered for an adNetwork with an invalid status",
                        Pair("Id", id),
                        Pair("AdNetwork", adNetwork),
                        Pair("State", state::class.simpleName)
                    )
                } else if (state is s) {
                    // Failed state s is set below, so a repeated error is only logged.
                    LogHolder.logger.m(
                        "Request",
                        "Request error was triggered for an adNetwork with 'FAILED' status",
                        Pair("Id", id),
                        Pair("AdNetwork", adNetwork)
                    )
                } else if (state is t) {
                    // the adNetwork already has a state, so only the sub-network responses are passed on
                    val response =
                        allResponses[id] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                    // Passes the first FILLED sub-network's value, or null when none filled.
                    stateHolder.h.emit(
                        g_2(
                            id,
                            response.b,
                            adNetwork,
                            subNetworksResponse.firstOrNull { subNetworkResponse -> subNetworkResponse.b == AdNetworkFillStatus.FILLED }?.a,
                            false,
                            subNetworksResponse,
                            response.e
                        )
                    )
                } else if (state is w) {
                    // Measures from the start time sendRequest stored in w. For example, a request
                    // started at 1000 that fails at 1350 gives 350.
                    val latency = Durations.now().minus(state.a)
                    requestedADN.b = s(errorMessage, latency, subNetworksResponse)
                    // The request outcome is emitted on g only when r.b() holds. A missing
                    // response entry then throws.
                    if (r.b()) {
                        val response =
                            allResponses[id] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        stateHolder.g.emit(stateHolder.a(id, response, r))
                    }
                }
            }
        }

        // move on to the next adNetwork if the failed one is the one currently serving this ad
        val requestId = ad.adData as String
        // The active network is looked up in c first and falls back to the entry sendRequest
        // writes in a.c.
        var callback = requestStateStore.c[requestId]
        if (callback == null) {
            callback = requestStateStore.a.c[requestId]
        }
        // A late failure from a network that is no longer active does not trigger another request.
        if (callback == adNetwork) {
            manager.sendRequest(ad)
        }
    }
}
