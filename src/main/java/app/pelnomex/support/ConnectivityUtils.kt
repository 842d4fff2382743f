package app.pelnomex.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.core.content.ContextCompat

/** App-wide helpers: the network state, links and intents, and numbers shown in Persian digits. */
object ConnectivityUtils {
    private val persianDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')

    /** True when the active network reaches the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** "wifi", "cellular", "ethernet", "none" or "unknown". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return "unknown"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }

    /** The text with its Latin digits written as Persian digits. */
    @JvmStatic
    fun toDisplayText(text: String): String =
        text.map { if (it in '0'..'9') persianDigits[it - '0'] else it }.joinToString("")

    @JvmStatic
    fun formatNumber(number: String): String = toDisplayText(number)

    @JvmStatic
    fun formatForDisplay(number: String): String = toDisplayText(number)

    @JvmStatic
    fun formatTitle(title: String): String = toDisplayText(title.trim())

    @JvmStatic
    fun formatPrice(price: String): String = toDisplayText(price)

    /** Opens [url] with whatever app handles it; false when none does. */
    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean =
        tryStartActivities(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** A support item's action: a link (mailto:, https:, tg: …) opens; a plain word does nothing. */
    @JvmStatic
    fun openAction(context: Context, action: String) {
        if (Uri.parse(action).scheme != null) openUrl(context, action)
    }

    /** Starts the first intent that an activity takes, in order; false when none is taken. */
    @JvmStatic
    fun tryStartActivities(context: Context, vararg intents: Intent): Boolean {
        for (intent in intents) {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                // try the next one
            }
        }
        return false
    }

    /** Opens an app link (from a notification) inside the app. */
    @JvmStatic
    fun handleDeeplink(context: Context, deeplink: String) {
        tryStartActivities(context, Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName))
    }
}
