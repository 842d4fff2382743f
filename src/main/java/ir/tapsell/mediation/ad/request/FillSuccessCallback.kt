/*
 * Deferred success notification that passes the filled request's id to the caller's listener.
 */
package ir.tapsell.mediation.ad.request

import request.AdRequestListener as AdRequestCallback
import ir.tapsell.mediation.ad.AdFillInfo

class FillSuccessCallback(
    private val callback: AdRequestCallback,
    private val fillInfo: AdFillInfo
) : Function0<Unit> {
    override fun invoke() {
        callback.onSuccess(fillInfo.requestId)
    }
}
