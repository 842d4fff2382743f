/*
 * Builds the app-info stamp: a map of version code and name, package name, install and update
 * times, installer, a fixed SDK version string and a fixed engine name, read from the
 * MetrixComponent registered in MetrixInternals. As a OneTimeComputedStamp, the map is collected
 * on first access to parcelData and reused by toJson after that.
 */
package ir.dorravo.messaging.stamp

import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object AppInfoStamp : OneTimeComputedStamp() {
    private object ParcelData {
        const val VERSION_CODE = "versionCode"
        const val VERSION_NAME = "versionName"
        const val PACKAGE_NAME = "packageName"
        const val SDK_VERSION_NAME = "sdkVersion"
        const val INSTALLATION_TIME = "fit"
        const val LAST_UPDATE_TIME = "lut"
        const val ENGINE_NAME = "engineName"
        const val ENGINE_NAME_VALUE = "android"
        const val INSTALLER = "installer"
    }

    override val type = ParcelStampType.APP_INFO_STAMP

    private lateinit var metrix: MetrixComponent

    /**
     * Throws MetrixException when no MetrixComponent is registered, so parcelData must not be read
     * before registration. If getApplicationDetails returns null, every entry taken from
     * appDetails becomes null, while version code, SDK version and engine name are still filled.
     */
    override fun collectStampData(): Map<String, Any?> {
        metrix = (MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider"))

        val applicationInfoHelper = metrix.applicationInfoHelper()
        val appDetails = applicationInfoHelper.getApplicationDetails()

        return mapOf(
            Pair(ParcelData.VERSION_CODE, applicationInfoHelper.getApplicationVersionCode()),
            Pair(ParcelData.VERSION_NAME, appDetails?.appVersion),
            Pair(ParcelData.PACKAGE_NAME, appDetails?.packageName),
            Pair(ParcelData.SDK_VERSION_NAME, "1.6.0"),
            Pair(ParcelData.INSTALLATION_TIME, appDetails?.installationTime),
            Pair(ParcelData.LAST_UPDATE_TIME, appDetails?.lastUpdateTime),
            Pair(ParcelData.ENGINE_NAME, ParcelData.ENGINE_NAME_VALUE),
            Pair(ParcelData.INSTALLER, appDetails?.installer))
    }
}
