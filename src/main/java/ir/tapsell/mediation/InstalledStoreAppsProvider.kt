/*
 * Reports which of six fixed package names are installed, keyed by package name, but only when
 * allowed. A package counts as installed when getPackageInfo2 returns non-null for it.
 */
package ir.tapsell.mediation

import app.di.scope.ConfigSource

class InstalledStoreAppsProvider(private val adConfigFactory: AdConfigFactory, private val preferences: ConfigSource) :
    () -> Map<String, Boolean>? {
    override fun invoke(): Map<String, Boolean>? {
        val appInfoHolder = adConfigFactory.applicationInfoHelper
        // Installation state of known store and popular apps, keyed by package name
        val installedApps = buildMap {
            listOf(
                "com.android.vending",
                "com.farsitel.bazaar",
                "ir.mservices.market",
                "ir.divar",
                "cab.snapp.passenger",
                "com.dotin.wepod"
            ).forEach { put(it, appInfoHolder.getPackageInfo2(it) != null) }
        }
        // The and operator does not short-circuit, so both checks run. The map is returned only
        // when the app was not installed from the Play Store and appsQueryEnabled is true, which
        // is also the default when it is unset.
        return if (!appInfoHolder.isInstalledFromPlayStore() and preferences.getBoolean("appsQueryEnabled", true)) {
            installedApps
        } else null
    }
}
