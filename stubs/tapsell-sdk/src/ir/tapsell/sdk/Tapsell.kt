// Stand-in for the Tapsell ad network SDK (ir.tapsell.sdk) that the mediation's legacy adapter calls: only the called members, serving ads from its own data.
package ir.tapsell.sdk

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/** The ad network SDK's entry points; a zone whose id contains "nofill" never has an ad. */
object Tapsell {
    @Volatile
    var appKey: String? = null
        private set

    @JvmStatic
    fun initialize(application: Application, appKey: String) {
        this.appKey = appKey
    }

    /** Requests a full-screen ad for [zoneId]; the listener hears on the main thread. */
    @JvmStatic
    fun requestAd(context: Context, zoneId: String, options: TapsellAdRequestOptions, listener: TapsellAdRequestListener) {
        Handler(Looper.getMainLooper()).post {
            when {
                appKey == null -> listener.onError("Tapsell is not initialized")
                StandInAds.hasNoFill(zoneId) -> listener.onError("No ad available")
                else -> listener.onAdAvailable(StandInAds.newAdId(zoneId))
            }
        }
    }
}

/** The stand-in's own ads: ids, VAST addresses and which zones never fill. */
internal object StandInAds {
    private var counter = 0

    fun hasNoFill(zoneId: String) = zoneId.contains("nofill", ignoreCase = true)

    @Synchronized
    fun newAdId(zoneId: String) = "standin-$zoneId-${++counter}"

    fun vastUrl(adId: String) = "https://ads.stand-in.example/vast/$adId.xml"
}

/** Request options; the stand-in only keeps them. */
class TapsellAdRequestOptions {
    var sdkPlatform: ir.tapsell.sdk.models.SdkPlatformEnum? = null
        private set
    var devPlatform: ir.tapsell.sdk.models.SdkPlatformEnum? = null
        private set

    fun setSdkPlatform(platform: ir.tapsell.sdk.models.SdkPlatformEnum) {
        sdkPlatform = platform
    }

    fun setDevPlatform(platform: ir.tapsell.sdk.models.SdkPlatformEnum) {
        devPlatform = platform
    }
}

/** Hears the outcome of a full-screen ad request. */
abstract class TapsellAdRequestListener {
    open fun onAdAvailable(adId: String?) {}

    open fun onError(message: String?) {}
}

/** Hears a shown full-screen ad's events. */
abstract class TapsellAdShowListener {
    open fun onOpened() {}

    open fun onClosed() {}

    open fun onAdClicked() {}

    open fun onError(message: String) {}

    open fun onRewarded(completed: Boolean) {}
}
