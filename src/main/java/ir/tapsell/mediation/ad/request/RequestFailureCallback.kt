/*
 * Deferred failure notification that converts the request result's adNetworkErrors to text with
 * toString and passes it to the caller's listener.
 */
package ir.tapsell.mediation.ad.request

import request.AdRequestListener as AdRequestCallback
import ir.tapsell.mediation.RequestResult

class RequestFailureCallback(
    private val callback: AdRequestCallback,
    private val requestResult: RequestResult
) : Function0<Unit> {
    override fun invoke() {
        val allReports =
            requestResult.adNetworkErrors.toString()
        callback.onFailure(allReports)
    }

}
