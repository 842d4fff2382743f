/*
 * Asks Cafe Bazaar's referrer content provider for this app's install referrer on the cpuExecutor
 * and reports back through a ReferrerListener. Each run of the task calls exactly one listener
 * method.
 */
package ir.dorravo.referrer.cafebazaar

import android.content.Context
import android.net.Uri
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.referrer.DeviceStoreSourceType
import ir.dorravo.referrer.ReferrerData
import ir.dorravo.referrer.utils.resolveContentProvider
import java.util.concurrent.TimeUnit

interface ReferrerListener {
    fun onAvailable(referrerData: ReferrerData)
    fun onNotAvailable()
}

/** Reads the install referrer Cafe Bazaar keeps for this app from the store's content provider. */
class ReferrerClient(private val context: Context) {
    fun fetchReferrerData(listener: ReferrerListener) = cpuExecutor {
        // If the store's provider is not installed, no query is made.
        if (!resolveContentProvider(context, AUTHORITY)) {
            listener.onNotAvailable()
            return@cpuExecutor
        }
        // A null or empty cursor, a missing column or any thrown exception all become null and so
        // end in onNotAvailable. Only the first row is read.
        val data = try {
            // The app's package name is the only selection argument.
            context.contentResolver.query(
                Uri.parse("content://$AUTHORITY/referrer"), null, null, arrayOf(context.packageName), null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) null
                else ReferrerData(
                    true,
                    DeviceStoreSourceType.CAFEBAZAAR.name,
                    Time(cursor.getLong(cursor.getColumnIndexOrThrow("install_begin_time")), TimeUnit.MILLISECONDS),
                    Time(cursor.getLong(cursor.getColumnIndexOrThrow("referrer_click_time")), TimeUnit.MILLISECONDS),
                    cursor.getString(cursor.getColumnIndexOrThrow("referrer"))
                )
            }
        } catch (e: Exception) {
            null
        }
        if (data != null) listener.onAvailable(data) else listener.onNotAvailable()
    }

    companion object {
        private const val AUTHORITY = "com.farsitel.bazaar.referrer"
    }
}
