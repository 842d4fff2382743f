// Stand-in for the Tapsell ad network SDK's pre-roll video ad: fills from its own data and plays a short placeholder, never a paid ad.
package ir.tapsell.sdk.preroll

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.sdk.StandInAds
import ir.tapsell.sdk.Tapsell

/** Hears the outcome of a pre-roll request. */
interface TapsellPrerollAdListener {
    /** The ad is ready; [vastUrl] is where its VAST document lives. */
    fun onAdAvailable(vastUrl: String)

    fun onError(message: String)
}

/**
 * One pre-roll ad for [zoneId], played in [container] over [videoPlayer] before [contentUrl].
 * Playing shows a placeholder for [PLAY_MILLIS] and reports the IMA events LOADED, STARTED and
 * COMPLETED on the main thread.
 */
class TapsellPrerollAd(
    private val context: Context,
    val zoneId: String,
    private val container: ViewGroup,
    private val videoPlayer: FrameLayout,
    val contentUrl: String,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var adView: TextView? = null
    var vastUrl: String? = null
        private set
    var isDestroyed = false
        private set

    fun requestAd(listener: TapsellPrerollAdListener) {
        handler.post {
            when {
                Tapsell.appKey == null -> listener.onError("Tapsell is not initialized")
                StandInAds.hasNoFill(zoneId) -> listener.onError("No ad available")
                else -> StandInAds.vastUrl(StandInAds.newAdId(zoneId)).also { vastUrl = it; listener.onAdAvailable(it) }
            }
        }
    }

    fun showAd(eventListener: AdEvent.AdEventListener, errorListener: AdErrorEvent.AdErrorListener) {
        handler.post {
            if (isDestroyed || vastUrl == null) {
                errorListener.onAdError(ErrorEvent("The pre-roll ad is not loaded"))
                return@post
            }
            val view = TextView(context).apply {
                text = "Pre-roll ad · $zoneId"
                gravity = Gravity.CENTER
                setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0))
                setTextColor(Color.WHITE)
                setOnClickListener { eventListener.onAdEvent(Event(AdEvent.AdEventType.CLICKED)) }
            }
            adView = view
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            eventListener.onAdEvent(Event(AdEvent.AdEventType.LOADED))
            eventListener.onAdEvent(Event(AdEvent.AdEventType.STARTED))
            handler.postDelayed({
                if (!isDestroyed) {
                    removeView()
                    eventListener.onAdEvent(Event(AdEvent.AdEventType.COMPLETED))
                    eventListener.onAdEvent(Event(AdEvent.AdEventType.ALL_ADS_COMPLETED))
                }
            }, PLAY_MILLIS)
        }
    }

    fun destroyAd() {
        isDestroyed = true
        handler.post { removeView() }
    }

    private fun removeView() {
        adView?.let { container.removeView(it) }
        adView = null
    }

    private class Event(private val type: AdEvent.AdEventType) : AdEvent {
        override fun getType() = type
        override fun getAd(): Ad? = null
        override fun getAdData(): Map<String, String> = emptyMap()
    }

    private class ErrorEvent(message: String) : AdErrorEvent {
        private val error = AdError(AdError.AdErrorType.PLAY, AdError.AdErrorCode.VIDEO_PLAY_ERROR, message)
        override fun getError() = error
        override fun getUserRequestContext(): Any = Unit
    }

    companion object {
        const val PLAY_MILLIS = 1_000L
    }
}
