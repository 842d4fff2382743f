/*
 * Builds the one-time "app" stamp, a map of application details gathered through the core
 * component's helpers and engine registry.
 */
package ir.dorravo.messaging.stamps

import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.messaging.stamp.`MapStamp$OneTime`

internal object AppInfoStamp : `MapStamp$OneTime`() {
    override val name: String = "app"

    override fun collectStampData(): Map<String, Any?> {
        // With no registered core component this throws MetrixException, so no partial stamp is
        // returned.
        val core = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve core component in stamp data provider")

        val helper = core.applicationInfoHelper()
        val appInfo = helper.getApplicationDetails()

        // Entries read from appInfo become null when no application details are available.
        // versionCode and engineName come from separate calls, and sdkVersion is a fixed literal.
        return mapOf(
            "versionCode" to helper.getApplicationVersionCode(),
            "versionName" to appInfo?.appVersion,
            "packageName" to appInfo?.packageName,
            "sdkVersion" to "2.8.1",
            "fit" to appInfo?.installationTime,
            "lut" to appInfo?.lastUpdateTime,
            "engineName" to core.engineRegistry().getEngineFlavor(),
            "installer" to appInfo?.installer
        )
    }
}
