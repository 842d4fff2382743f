/*
 * Reports a timeout error to the tracker for each id in a snapshot of pendingIds, marking each one
 * as handled first.
 */
package ir.tapsell.mediation.ad.request

import ad.mediation.AdNetworkRequestListener as d3_2

class TimeoutNotifier(private val tracker: d3_2) :
    Function0<Unit> {
    override fun invoke() {
        for (adapterName in tracker.pendingIds.toList()) {
            tracker.handledIds.add(adapterName)
            tracker.onError(adapterName, "Tapsell timeout", listOf())
        }
    }
}
