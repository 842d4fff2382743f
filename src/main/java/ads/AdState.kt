package ads

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer

/** The banner of one screen: the filled ad's id, its size and container, and what it has done. */
class AdState : ViewModel() {
    /** The id of the filled banner; null or empty until a request fills. */
    @JvmField
    @Volatile
    var adId: String? = null

    @JvmField
    val bannerSize: MutableState<BannerSize> = mutableStateOf(BannerSize.BANNER_320_50)

    @JvmField
    val bannerContainer: MutableState<BannerContainer?> = mutableStateOf(null)

    @JvmField
    val isLoading: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val impressed: MutableState<Boolean> = mutableStateOf(false)

    fun updateContainer(container: BannerContainer) {
        bannerContainer.value = container
    }

    /** Logs [message] at the android.util.Log [priority]. */
    fun log(priority: Int, message: String) {
        Log.println(priority, "TapsellBanner", message)
    }
}
