package ir.dorravo.internal.utils.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import ir.dorravo.internal.utils.PlayServiceAdId
import java.io.File
import java.util.Locale

/** Lower-cases with the root locale, so ids and device names read the same on every device. */
fun String.toLowerCase(): String = lowercase(Locale.ROOT)

/** What the SDK reports about the app itself. */
class AppDetails(
    val packageName: String,
    val appVersion: String?,
    val installationTime: Long,
    val lastUpdateTime: Long,
    val installer: String?
)

/** Reads the app's package information and manifest meta-data. */
class ApplicationInfoHelper(private val context: Context) {
    @Suppress("DEPRECATION")
    fun getApplicationDetails(): AppDetails? = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        AppDetails(
            context.packageName,
            packageInfo.versionName,
            packageInfo.firstInstallTime,
            packageInfo.lastUpdateTime,
            context.packageManager.getInstallerPackageName(context.packageName)
        )
    } catch (e: Exception) {
        null
    }

    /** The details of another installed package, or null when it is not installed. */
    @Suppress("DEPRECATION")
    fun getApplicationDetails(packageName: String): AppDetails? = try {
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        AppDetails(
            packageName,
            packageInfo.versionName,
            packageInfo.firstInstallTime,
            packageInfo.lastUpdateTime,
            context.packageManager.getInstallerPackageName(packageName)
        )
    } catch (e: Exception) {
        null
    }

    @Suppress("DEPRECATION")
    fun getApplicationVersionCode(): Long? = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
    } catch (e: Exception) {
        null
    }

    fun getManifestMetaData(): android.os.Bundle? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    } catch (e: Exception) {
        null
    }
}

/** Reads the SDK's settings from the app manifest's meta-data. */
class ManifestReader(private val applicationInfoHelper: ApplicationInfoHelper) {
    private val metaData by lazy { applicationInfoHelper.getManifestMetaData() }

    fun readString(key: String): String? = metaData?.get(key)?.toString()

    fun readBoolean(key: String, default: Boolean): Boolean =
        metaData?.takeIf { it.containsKey(key) }?.get(key)?.toString()?.toBooleanStrictOrNull() ?: default
}

/** The device's OS, model and screen. */
class DeviceInfoHelper(private val context: Context) {
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""
    fun getOSVersionCode(): Int = Build.VERSION.SDK_INT
    fun getDeviceModel(): String = Build.MODEL ?: ""
    fun getDeviceBrand(): String = Build.BRAND ?: ""
    fun getDeviceManufacturer(): String = Build.MANUFACTURER ?: ""
    fun getCpuAbiFromSupportedAbis(): String? = Build.SUPPORTED_ABIS.firstOrNull()

    /** True when a su binary is found in the usual places or the build is signed with test keys. */
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    @Suppress("DEPRECATION")
    val screenSize: Point
        get() {
            val point = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealSize(point)
            return point
        }

    val screenDensity: Int?
        get() = context.resources.displayMetrics?.densityDpi ?: DisplayMetrics.DENSITY_DEFAULT

    val screenOrientation: String?
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> null
        }
}

/** The Google advertising id and whether the user limited ad tracking. */
data class AdvertisingInfo(val advertisingId: String? = null, val isLimitAdTrackingEnabled: Boolean? = null)

/** Fetches the advertising id from Google Play services (off the main thread). */
class AdvertisingInfoProvider internal constructor(private val playServiceAdId: PlayServiceAdId) {
    @SuppressLint("WrongThread")
    fun getAdvertisingInfo(): AdvertisingInfo = try {
        playServiceAdId.fetchAdvertisingId()
    } catch (e: Exception) {
        AdvertisingInfo()
    }
}
