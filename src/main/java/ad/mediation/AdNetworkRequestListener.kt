package ad.mediation

import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.TimeoutNotifier
import support.scheduleTimeout

/**
 * Hears one ad network's answers for the request ids it was asked for. An id still unanswered
 * when [timeout] passes is reported as a timeout error.
 */
abstract class AdNetworkRequestListener(timeout: Duration, ids: List<String>) {
    /** Ids the timeout has reported. */
    val handledIds = ArrayList<String>()

    /** Ids the network has not answered yet. */
    val pendingIds = ArrayList(ids)

    init {
        scheduleTimeout(timeout, TimeoutNotifier(this))
    }

    /** The network could not fill [id]. */
    abstract fun onError(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>)

    /** The network filled [id]. */
    abstract fun onFilled(id: String, subNetworksResponse: List<AdNetworkFillResponse>)
}
