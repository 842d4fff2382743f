/*
 * Reports build, locale, screen and network details of the device. Build values and the default
 * locale's language are lowercased on each call. The IMEI and MAC address are read only when the
 * matching permission is granted and come back null otherwise or on any error. System services are
 * looked up lazily once. getScreenInfo combines the layout bits of the current configuration with
 * size, density and orientation from DeviceInfoHelper into one ScreenInfo.
 */
package ir.dorravo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.telephony.TelephonyManager
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.toLowerCase
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * Utility class for getting platform-specific system and device info.
 */
internal class DeviceInfoProvider(
    private val context: Context,
    private val deviceInfoHelper: DeviceInfoHelper
) {

    /**
     * The safe cast yields null instead of throwing when the service is missing, and the IMEI
     * getter then returns null through ?. calls.
     */
    private val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val wifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Only the long-screen bits are masked, so the undefined value maps to null.
     */
    private val screenFormat: String?
        get() = when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) {
            Configuration.SCREENLAYOUT_LONG_YES -> "long"
            Configuration.SCREENLAYOUT_LONG_NO -> "normal"
            else -> null
        }

    /**
     * Size buckets map to 1 through 4 from small to xlarge, and undefined bits map to null.
     */
    private val screenLayoutSize: Int?
        get() = when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
            Configuration.SCREENLAYOUT_SIZE_LARGE -> 3
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> 4
            else -> null
        }

    fun getDeviceBoard() = Build.BOARD.toLowerCase()

    fun getDeviceBootloaderVersion() = Build.BOOTLOADER.toLowerCase()

    fun getDeviceDesignName() = Build.DEVICE.toLowerCase()

    fun getDeviceDisplayName() = Build.DISPLAY.toLowerCase()

    /**
     * The language name is given in the default locale itself, so an English locale yields
     * "english".
     */
    fun getDeviceLanguage() = Locale.getDefault().displayLanguage.toLowerCase()

    fun getDeviceProduct() = Build.PRODUCT.toLowerCase()

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI() =
        if (!PermissionChecker.hasPermission(context, PermissionChecker.READ_PHONE_STATE))
            null
        else
            try {
                // API 26 and later use the imei property and older releases use deviceId; any
                // throwable, such as a SecurityException, yields null.
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    telephonyManager?.imei
                } else {
                    telephonyManager?.deviceId
                }
            } catch (th: Throwable) {
                null
            }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacAddress() =
        if (!PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_WIFI_STATE))
            null
        else
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                // Only an interface named exactly wlan0 is used; with any other name the result is
                // null.
                val networkInterface =
                    Collections.list(networkInterfaces)
                        .find { networkInterface -> networkInterface.name == "wlan0" }

                // Each byte becomes two uppercase hex digits plus a colon, and the trailing colon
                // is then dropped, so bytes 0x0A and 0xFF give "0A:FF:" and then "0A:FF". An empty
                // address gives "", which takeIf turns into null.
                networkInterface?.hardwareAddress
                    ?.joinToString(separator = "", transform = { byte -> String.format("%02X:", byte) })
                    .takeIf { it?.isEmpty() == false }
                    ?.dropLast(1)
            } catch (th: Throwable) {
                null
            }

    fun getScreenInfo(): ScreenInfo {
        // Width and height are the x and y of the point returned by the helper.
        val screenSize = deviceInfoHelper.screenSize
        return ScreenInfo(
            layoutSize = screenLayoutSize,
            width = screenSize.x,
            height = screenSize.y,
            density = deviceInfoHelper.screenDensity,
            orientation = deviceInfoHelper.screenOrientation,
            screenFormat = screenFormat
        )
    }
}
