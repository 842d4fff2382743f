/*
 * Reads referrer data for the HUAWEI source from a content provider in one attempt, with no
 * retries. It checks that the provider authority resolves, then queries the provider URI with this
 * app's package name. The first row is mapped to ReferrerData. A missing provider, an empty result
 * or any exception ends in onReferrerFetchFail.
 */
package ir.dorravo.referrer

import android.content.Context
import android.database.Cursor
import android.net.Uri
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.referrer.utils.resolveContentProvider
import java.util.concurrent.TimeUnit

/**
 * Uses the content provider of Huawei referrer client to fetch referrer data
 */
class HuaweiReferrerCapturer(
    referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    private val context: Context
) :
    ReferrerCapturer(referrerStore, referrerLifecycle) {

    override val deviceStoreSource: DeviceStoreSourceType = DeviceStoreSourceType.HUAWEI

    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing $deviceStoreSource referrer data request")
        val hasProvider = resolveContentProvider(
            context,
            REFERRER_PROVIDER_AUTHORITY
        ) // checks if the provider exists
        // When the provider is missing, failure is reported at once and no query is made.
        if (!hasProvider) {
            onReferrerFetchFail()
            return
        }
        val uri = Uri.parse(REFERRER_PROVIDER_URI)
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            // The package name is passed as a selection argument with a null selection clause. The
            // projection and sort order are null.
            cursor = contentResolver.query(
                uri,
                null,
                null,
                arrayOf(context.applicationContext.packageName),
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                // Columns are read by position. Column 2 fills the install-begin slot, column 1
                // fills the click-time slot and column 0 fills the referrer string. Both
                // timestamps are parsed as seconds.
                val referrerData = ReferrerData(
                    true,
                    deviceStoreSource.name,
                    Time(cursor.getString(2).toLong(), TimeUnit.SECONDS),
                    Time(cursor.getString(1).toLong(), TimeUnit.SECONDS),
                    cursor.getString(0)
                )
                onReferrerFetchSuccess(referrerData)
            } else {
                onReferrerFetchFail()
            }
        } catch (ex: Exception) {
            // A null or non-numeric timestamp makes toLong throw, and that exception lands here as
            // a failure.
            onReferrerFetchFail()
        } finally {
            // The cursor is closed on every path: success, empty result and exception.
            cursor?.close()
        }
    }


    private companion object {
        private const val REFERRER_PROVIDER_AUTHORITY = "com.huawei.appmarket.commondata"

        private const val REFERRER_PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5"
    }
}
