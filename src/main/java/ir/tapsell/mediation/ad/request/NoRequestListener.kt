package ir.tapsell.mediation.ad.request

import request.AdRequestListener

/** Stands in for a request listener the app did not give. */
internal object NoRequestListener : AdRequestListener {
    override fun onSuccess(adId: String) = Unit

    override fun onFailure(message: String) = Unit
}
