/*
 * Groups the callbacks that connect an AdRequestManager to request outcomes. Both result handlers
 * remove the caller's listener from requestStates by request id. If a listener was still
 * registered, they notify it through runInBackground, so each request id is answered at most once.
 * SendRequestAction only forwards a deferred send.
 */
package ir.tapsell.mediation.ad.request

import ad.mediation.AdRequestManager
import ad.mediation.BaseAd
import ir.tapsell.mediation.RequestResult
import ir.tapsell.mediation.ad.AdFillInfo
import support.runInBackground

class RequestHandlers {
    class FillInfoHandler(private val owner: AdRequestManager) :
        Function1<Any?, Unit> {
        override fun invoke(param: Any?) {
            val fillInfo = param as AdFillInfo
            // remove both reads and clears the entry, so a later result for the same id finds
            // nothing and stays silent.
            val requestCallback =
                owner.requestStates.remove(fillInfo.requestId)
            if (requestCallback != null) runInBackground(
                FillSuccessCallback(
                    requestCallback,
                    fillInfo
                )
            )
        }
    }

    class SendRequestAction(
        private val owner: AdRequestManager,
        private val request: BaseAd
    ) : Function0<Unit> {
        override fun invoke() {
            owner.sendRequest(request)
        }
    }

    class RequestResultHandler(private val owner: AdRequestManager) :
        Function1<Any?, Unit> {
        override fun invoke(param: Any?) {
            val requestResult = param as RequestResult
            val requestCallback =
                owner.requestStates.remove(
                    requestResult.staticInfo.id
                )
            if (requestCallback != null) runInBackground(
                RequestFailureCallback(
                    requestCallback,
                    requestResult
                )
            )
        }
    }


}
