/*
 * Fetches the advertising ID and its tracking flag by binding to the Play services advertising-ID
 * service and reading both values through AdIdInterface. The steps run in order: reject the main
 * thread, confirm the Play Store package is installed, bind, query, then unbind. A missing package
 * or a caught exception is logged and yields a default AdvertisingInfo, and so does a failed bind.
 */
package ir.dorravo.internal.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.AdvertisingInfo

internal class PlayServiceAdId(private val context: Context) {

    /**
     * Should be called off the main thread
     */
    fun fetchAdvertisingId(): AdvertisingInfo {
        // Only this check throws to the caller; the later failures fall back to a default
        // AdvertisingInfo.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("fetchAdvertisingId Cannot be called from the main thread")
        }
        try {
            context.packageManager.getPackageInfo(GP_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Mlog.warn("Utils", "google play is not installed, package '$GP_PACKAGE' not found", throwable = e)
            return AdvertisingInfo()
        }

        val intent = Intent(GMS_ACTION).setPackage(GMS_PACKAGE)
        val connection = AdIdConnection()
        try {
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return AdIdInterface(connection.getBinder()).let { adIdInterface ->
                    AdvertisingInfo(
                        adIdInterface.getAdId(),
                        adIdInterface.isAdIdTrackingEnabled()
                    )
                }
            }
        } catch (e: Exception) {
            Mlog.error("Utils", e)
        } finally {
            // Runs in finally, so the connection is released after a successful read, after a
            // caught exception, and also when bindService returned false.
            context.unbindService(connection)
        }
        return AdvertisingInfo()
    }

    companion object {
        private const val GP_PACKAGE = "com.android.vending"
        private const val GMS_PACKAGE = "com.google.android.gms"
        private const val GMS_ACTION = "$GMS_PACKAGE.ads.identifier.service.START"
    }
}
