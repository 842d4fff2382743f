/*
 * Holds device, app and identifier fields and is serialized by a Moshi adapter generated from this
 * class. Only the OS name, the OS version and the development platform are non-null, so reading
 * JSON that lacks any of them fails. Every other field is nullable and may simply be absent.
 */
package ir.tapsell.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfoModel(
    val deviceOs: String,
    val deviceOsVersion: Int,
    val developmentPlatform: String,
    val androidId: String?,
    val appSetId: String?,
    val appSetScope: Int?,
    val appVersionCode: Long?,
    val appVersionName: String?,
    val packageName: String?,
    val deviceBrand: String?,
    val deviceModel: String?,
    val deviceLanguage: String?,
    val advertisingId: String?,
    val limitAdTrackingEnabled: Boolean?,
    val deviceManufacturer: String?,
    val deviceBoard: String?,
    val deviceProduct: String?,
    val deviceDesignName: String?,
    val deviceDisplayName: String?,
    val screenLayoutSize: Int?,
    val screenWidth: Int?,
    val screenHeight: Int?,
    val screenDensity: Int?,
    val faceBookAttributionId: String?,
    val amazonFireAdvertisingId: String?,
    val amazonFireLimitAdTracking: Int?,
    val bootloaderVersion: String?,
    val cpuAbi: String?,
    val imei: String?,
    val adjustId: String?,
    val gmsVersion: Long?,
)
