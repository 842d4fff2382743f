/*
 * Makes one full-screen ad request for zoneId when invoked. It builds request options marked as
 * mediation traffic and sets the developer platform from the current platform. It then wraps the
 * callback in an AdRequestListener tied to the provider, the request id and the zone.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ad.mediation.FillCallback
import app.encoding2.PlatformMapper
import ir.tapsell.mediation.adapter.legacy.adaptation.AdRequestListener as FullScreenAdRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdProvider as FullScreenAdState
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import runtime.SdkPlatform as PlatformHolder

class RequestAdLambda(
    private val context: Context,
    private val zoneId: String,
    private val fullScreenProvider: FullScreenAdState,
    private val listener: FillCallback,
    private val adRequestId: String
) : () -> Unit {
    override fun invoke() {
        val options = TapsellAdRequestOptions()
        options.setSdkPlatform(SdkPlatformEnum.MEDIATION)
        options.setDevPlatform(PlatformMapper.toSdkPlatform(PlatformHolder.current))
        // This local listener shadows the FillCallback property; the wrapper receives the
        // property, not itself.
        val listener = FullScreenAdRequestListener(fullScreenProvider, listener, adRequestId, zoneId)
        Tapsell.requestAd(context, zoneId, options, listener)
    }
}
