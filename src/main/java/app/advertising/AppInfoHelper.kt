/*
 * Reads package-manager facts about this app and other installed packages, choosing newer or older
 * PackageManager APIs by SDK level. Most getters go through getPackageInfo2 with no flags and
 * return null when the package is missing or the lookup fails. getAppMetadata and
 * getInstallerPackageName query PackageManager directly with their own catches.
 */
package app.advertising

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class AppInfoHelper(val context: Context) {

    fun getMinSdkVersion(): Int? {
        return getPackageInfo2((context.packageName))?.applicationInfo?.minSdkVersion
    }

    fun getTargetSdkVersion(): Int? {
        return getPackageInfo2((context.packageName))?.applicationInfo?.targetSdkVersion
    }

    fun getVersionName(): String? {
        return getPackageInfo2((context.packageName))?.versionName
    }

    /**
     * longVersionCode exists only from API 28, so on 26 and 27 it raises NoSuchMethodError and the
     * catch falls back to versionCode widened to Long.
     */
    fun getVersionCode(): Long? {
        return getPackageInfo2((context.packageName))?.let { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    info.longVersionCode
                } catch (e: NoSuchMethodError) {
                    @Suppress("DEPRECATION")
                    info.versionCode.toLong()
                }
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        }
    }

    /**
     * Only NameNotFoundException is caught; metaData is also null when the manifest declares none.
     */
    fun getAppMetadata(): Bundle? {
        return try {
            val packageManager = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )?.metaData
            } else {
                packageManager?.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )?.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * This is false when the installer is unknown or its lookup failed, since null never equals
     * the Play Store package name.
     */
    fun isInstalledFromPlayStore(): Boolean {
        return getInstallerPackageName(context.packageName) == "com.android.vending"
    }

    fun getInstallerPackageName(packageName: String): String? {
        return try {
            val packageManager = context.packageManager
            // From R on, the installer comes from getInstallSourceInfo; on any SDK level, any
            // exception yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getPackageInfo2(packagee: String): PackageInfo? {
        // Any failure (including a missing package) yields null
        return runCatching {
            // 33 is the Tiramisu level, where the PackageInfoFlags overload is required.
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(packagee, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packagee, 0)
            }
        }.getOrNull()
    }
}
