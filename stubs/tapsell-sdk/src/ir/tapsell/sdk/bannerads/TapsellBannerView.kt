// Stand-in for the Tapsell ad network SDK's banner view: fills from its own data, never a paid ad.
package ir.tapsell.sdk.bannerads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import ir.tapsell.sdk.StandInAds
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.models.SdkPlatformEnum

/** Banner sizes the network serves. */
enum class TapsellBannerType(val width: Int, val height: Int) {
    BANNER_320x50(320, 50),
    BANNER_320x100(320, 100),
    BANNER_250x250(250, 250),
    BANNER_300x250(300, 250),
    BANNER_468x60(468, 60),
    BANNER_728x90(728, 90),
}

/** Hears a banner's events. */
interface TapsellBannerViewEventListener {
    fun onNoAdAvailable()

    fun onNoNetwork()

    fun onError(message: String)

    fun onRequestFilled()

    fun onHideBannerView()

    fun onAdClicked()
}

/** A banner slot: [loadAd] fills it with the stand-in's banner for the zone, on the main thread. */
class TapsellBannerView(context: Context, val bannerType: TapsellBannerType, val zoneId: String) : FrameLayout(context) {
    private var listener: TapsellBannerViewEventListener? = null
    var isDestroyed = false
        private set

    fun setEventListener(listener: TapsellBannerViewEventListener) {
        this.listener = listener
    }

    /**
     * Unlike the Tapsell SDK, which requests the banner from its ad server, this stub decides fill
     * locally from the zoneId passed here (not the constructor's), ignores both platform
     * arguments, and so never calls onNoNetwork or onHideBannerView.
     */
    fun loadAd(context: Context, zoneId: String, sdkPlatform: SdkPlatformEnum, devPlatform: SdkPlatformEnum, type: TapsellBannerType) {
        Handler(Looper.getMainLooper()).post {
            val listener = listener ?: return@post
            when {
                isDestroyed -> Unit
                Tapsell.appKey == null -> listener.onError("Tapsell is not initialized")
                StandInAds.hasNoFill(zoneId) -> listener.onNoAdAvailable()
                else -> {
                    removeAllViews()
                    addView(TextView(context).apply {
                        text = "Ad · ${StandInAds.newAdId(zoneId)}"
                        gravity = Gravity.CENTER
                        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
                        setTextColor(Color.WHITE)
                        setOnClickListener { this@TapsellBannerView.listener?.onAdClicked() }
                    }, LayoutParams(LayoutParams.MATCH_PARENT, (type.height * resources.displayMetrics.density).toInt()))
                    listener.onRequestFilled()
                }
            }
        }
    }

    fun destroy() {
        isDestroyed = true
        removeAllViews()
        listener = null
    }
}
