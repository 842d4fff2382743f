/*
 * Builds the device-info stamp from helpers of the registered MetrixComponent: OS version,
 * language, hardware details, advertising identifiers, root state and screen info. IMEI, Android
 * ID and MAC address are wrapped in userConfiguration.ifDeviceIdCollectionEnabled, while the
 * advertising and attribution IDs are read directly. OneTimeComputedStamp caches the resulting map
 * after the first successful parcelData access.
 */
package ir.dorravo.messaging.stamp

import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object DeviceInfoStamp : OneTimeComputedStamp() {
    override val type = ParcelStampType.DEVICE_INFO_STAMP

    private lateinit var metrix: MetrixComponent

    private const val ANDROID = "android"

    /**
     * Sets the lateinit metrix field before any helper is fetched from it, and throws
     * MetrixException if no component is registered. The exception leaves the lazy parcelData
     * uncollected.
     */
    override fun collectStampData(): Map<String, Any?> {
        metrix = (MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider"))
        val deviceInfoProvider = metrix.deviceInfoProvider()
        val deviceInfoHelper = metrix.deviceInfoHelper()
        val deviceIdHelper = metrix.deviceIdHelper()
        val userConfiguration = metrix.userConfiguration()

        // googleAdvertisingInfo is read with safe calls, so both Google ad entries become null
        // when it is absent, while oaidInfo is dereferenced directly. The screen entry nests the
        // map returned by toMap() inside this map.
        return mapOf(
            Pair("os", ANDROID),
            Pair("osVersionName", deviceInfoHelper.getOSVersion()),
            Pair("osVersion", deviceInfoHelper.getOSVersionCode()),
            Pair("deviceLang", deviceInfoProvider.getDeviceLanguage()),
            Pair("imei", userConfiguration.ifDeviceIdCollectionEnabled { deviceInfoProvider.getIMEI() }),
            Pair("androidId", userConfiguration.ifDeviceIdCollectionEnabled { deviceIdHelper.getAndroidId() }),
            Pair("androidAdId", deviceIdHelper.googleAdvertisingInfo?.advertisingId),
            Pair("limitAdEnabled", deviceIdHelper.googleAdvertisingInfo?.isLimitAdTrackingEnabled),
            Pair("oaid", deviceIdHelper.oaidInfo.oaid),
            Pair("limitedOaid", deviceIdHelper.oaidInfo.isLimitedOaidTracking),
            Pair("facebookAttributionId", deviceIdHelper.getFacebookAttributionId()),
            Pair("amazonAdvertisingId", deviceIdHelper.getAmazonFireAdvertisingId()),
            Pair("amazonLimit", deviceIdHelper.getAmazonFireLimitAdTracking()),
            Pair("model", deviceInfoHelper.getDeviceModel()),
            Pair("brand", deviceInfoHelper.getDeviceBrand()),
            Pair("manufacturer", deviceInfoHelper.getDeviceManufacturer()),
            Pair("board", deviceInfoProvider.getDeviceBoard()),
            Pair("product", deviceInfoProvider.getDeviceProduct()),
            Pair("designName", deviceInfoProvider.getDeviceDesignName()),
            Pair("displayName", deviceInfoProvider.getDeviceDisplayName()),
            Pair("bootloaderVersion", deviceInfoProvider.getDeviceBootloaderVersion()),
            Pair("cpuAbi", deviceInfoHelper.getCpuAbiFromSupportedAbis()),
            Pair("macAddress", userConfiguration.ifDeviceIdCollectionEnabled { deviceInfoProvider.getMacAddress() }),
            Pair("rooted", deviceInfoHelper.isRooted()),
            Pair("screen", deviceInfoProvider.getScreenInfo().toMap())
        )
    }
}
