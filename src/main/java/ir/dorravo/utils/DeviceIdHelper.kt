/*
 * Collects device and advertising identifiers on request. The advertising info is fetched lazily
 * on first access and then reused, while the OAID value starts empty and is replaced by the client
 * only as long as it reports itself not available. The other getters read system settings or a
 * content provider on every call, lowercase string results, and return null when the device check
 * fails or no value is found.
 */
package ir.dorravo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import ir.dorravo.internal.utils.common.AdvertisingInfo
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.toLowerCase
import ir.dorravo.utils.oaid.OpenDeviceIdentifierClient

internal class DeviceIdHelper(
    private val context: Context,
    private val openDeviceIdentifierClient: OpenDeviceIdentifierClient,
    advertisingInfoProvider: AdvertisingInfoProvider
) {

    /**
     * Computed on first read only, so later reads return the same result even if the ad settings
     * change.
     */
    val googleAdvertisingInfo: AdvertisingInfo by lazy { advertisingInfoProvider.getAdvertisingInfo() }

    var oaidInfo = OaidInfo()
        private set

    fun refreshOaidInfo() {
        // Each call retries the client until a usable OAID is held, after which the client is no
        // longer called.
        if (oaidInfo.notAvailable()) {
            oaidInfo = openDeviceIdentifierClient.getOaidInfo()
        }
    }

    fun getAmazonFireAdvertisingId(): String? {
        // Only devices reporting this manufacturer are queried; on all others the method returns
        // null without reading settings.
        return if (Build.MANUFACTURER == "Amazon") {
            Settings.Secure.getString(context.contentResolver, "advertising_id")
                .toLowerCase()
        } else {
            null
        }
    }

    fun getAmazonFireLimitAdTracking(): Int? {
        return if (Build.MANUFACTURER == "Amazon") {
            // 2 is returned when the setting is absent, which lets callers tell a missing setting
            // from a stored one.
            Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking", 2)
        } else {
            null
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ).toLowerCase()

    fun getFacebookAttributionId(): String? {
        return try {
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                arrayOf("aid"),
                null,
                null,
                null
            )
            // A null or empty cursor yields null, and the cursor is closed on both branches.
            if (cursor != null && cursor.moveToFirst()) {
                val attributionId = cursor.getString(cursor.getColumnIndex("aid"))
                cursor.close()
                return attributionId.toLowerCase()
            } else {
                cursor?.close()
                null
            }
        } catch (e: Throwable) {
            // Any throwable from the query or the read becomes null.
            null
        }
    }
}
