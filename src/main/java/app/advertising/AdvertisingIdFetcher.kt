/*
 * Collects three device identifiers on a background thread: the advertising id with its
 * limit-ad-tracking flag, the app set id with its scope, and the installed Google Play services
 * version code. fetchAdvertisingId fills the three public fields and runs only while all three are
 * null, so a call that leaves all of them null runs again next time. The advertising id comes from
 * two raw Binder transactions to the Play services identifier service, and the app set id comes
 * through reflective calls to AppSet and Tasks.await. Each failure leaves only its own field null.
 */
package app.advertising

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task
import ir.tapsell.core.BinderQueueConnection as a_2
import ir.tapsell.core.ApplicationSetInfo as j_2
import ir.tapsell.core.GmsVersion as s
import app.log.LogHolder
import java.lang.reflect.InvocationTargetException

class AdvertisingIdFetcher(
    val context: Context,
    val appInfoHelper: AppInfoHelper,
) {

    var advertisingInfo: AdvertisingInfo? = null
    var appSetIdInfo: j_2? = null
    var gmsVersion: s? = null

    fun fetchAdvertisingId() {
        if (advertisingInfo == null && appSetIdInfo == null && gmsVersion == null) {
            // This is checked only when work is due, so a main-thread call after a fetch returns
            // quietly; otherwise it fails before any service binding or task wait.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("fetchAdvertisingId Cannot be called from the main thread")
            }

            // The advertising id is looked up only when the Play Store package is installed;
            // otherwise advertisingInfo stays null.
            val playStoreInstalled =
                appInfoHelper.getPackageInfo2("com.android.vending") != null

            advertisingInfo = if (playStoreInstalled) {
                val adInfoIntent = Intent("com.google.android.gms.ads.identifier.service.START")
                    .setPackage("com.google.android.gms")
                val binderQueueConnection = a_2()
                try {
                    if (context.bindService(
                            adInfoIntent,
                            binderQueueConnection,
                            Context.BIND_AUTO_CREATE
                        )
                    ) {
                        // This is reached only when bindService returned true; both transactions
                        // below go to this binder.
                        val binder: IBinder = binderQueueConnection.binderQueue.take()

                        // Transaction 1 reads the advertising id
                        val idData = Parcel.obtain()
                        val idReply = Parcel.obtain()
                        val id = try {
                            idData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            binder.transact(1, idData, idReply, 0)
                            // readException must come before the payload: it consumes the reply's
                            // status header and rethrows a remote failure, which the outer catch
                            // turns into null.
                            idReply.readException()
                            idReply.readString().toString()
                        } finally {
                            idData.recycle()
                            idReply.recycle()
                        }

                        // Transaction 2 reads the limit-ad-tracking flag
                        val limitData = Parcel.obtain()
                        val limitReply = Parcel.obtain()
                        val isLimitAdTrackingEnabled = try {
                            limitData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            limitData.writeInt(1)
                            binder.transact(2, limitData, limitReply, 0)
                            limitReply.readException()
                            // Any nonzero reply int reads as true.
                            limitReply.readInt() != 0
                        } finally {
                            limitData.recycle()
                            limitReply.recycle()
                        }

                        AdvertisingInfo(id, isLimitAdTrackingEnabled)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Any failure from binding through the second reply leaves advertisingInfo
                    // null instead of propagating.
                    null
                } finally {
                    // This runs on every path out of the try, so the connection is released
                    // whether or not the reads succeeded.
                    context.unbindService(binderQueueConnection)
                }
            } else {
                null
            }

            // The catches go from specific to general: a missing class or an exception thrown
            // inside an invoked method is a warning, and anything else is logged as an error. Each
            // leaves appSetIdInfo null.
            appSetIdInfo = try {
                // Resolved reflectively so the app works without the app set library
                val client = AppSet::class.java.getMethod("getClient", Context::class.java).invoke(null, context)
                val appSetIdTask = client.javaClass.getMethod("getAppSetIdInfo").invoke(client)
                // Tasks.await holds this thread until the task finishes; a task failure reaches
                // the catches wrapped in InvocationTargetException.
                val appSetInfo = com.google.android.gms.tasks.Tasks::class.java.getMethod("await", Task::class.java).invoke(null, appSetIdTask)
                val getId = appSetInfo.javaClass.getMethod("getId")
                val getScope = appSetInfo.javaClass.getMethod("getScope")
                val id = getId.invoke(appSetInfo) as String
                val scope = getScope.invoke(appSetInfo) as Int
                j_2(scope, id)
            } catch (e: ClassNotFoundException) {
                LogHolder.warn("Utils", "Google Play Services SDK not found for app set id!")
                null
            } catch (e: InvocationTargetException) {
                LogHolder.warn("Utils", "Google Play Services not available for app set id")
                null
            } catch (e: Exception) {
                LogHolder.logError("Utils", "Encountered an error getting app set id: $e")
                null
            }

            // This is null when Play services isn't installed; it uses longVersionCode from P on,
            // else the int versionCode widened to Long.
            gmsVersion = appInfoHelper.getPackageInfo2("com.google.android.gms")?.let {
                s(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else @Suppress(
                        "DEPRECATION"
                    ) it.versionCode.toLong()
                )
            }
        }
    }
}
