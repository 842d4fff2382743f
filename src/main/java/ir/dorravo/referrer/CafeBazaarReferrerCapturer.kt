/*
 * Fetches referrer data for the CAFEBAZAAR source through ReferrerClient. Each result is passed on
 * as is: an available result goes to onReferrerFetchSuccess and an unavailable one goes to
 * onReferrerFetchFail. This capturer does no retrying of its own.
 */
package ir.dorravo.referrer

import android.content.Context
import ir.dorravo.internal.log.Mlog
import ir.dorravo.referrer.cafebazaar.ReferrerClient
import ir.dorravo.referrer.cafebazaar.ReferrerListener
import ir.dorravo.referrer.internal.ReferrerLifecycle

/**
 * Uses CafeBazaar's referrer client to fetch referrer data
 */
class CafeBazaarReferrerCapturer(referrerStore: ReferrerStore, referrerLifecycle: ReferrerLifecycle, context: Context) :
    ReferrerCapturer(referrerStore, referrerLifecycle) {

    override val deviceStoreSource: DeviceStoreSourceType = DeviceStoreSourceType.CAFEBAZAAR

    /**
     * The client is created on the first captureReferrerData call, not when the capturer is
     * constructed.
     */
    private val referrerClient by lazy {
        ReferrerClient(context)
    }

    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing $deviceStoreSource referrer data request")
        referrerClient.fetchReferrerData(object : ReferrerListener {

            override fun onAvailable(referrerData: ReferrerData) {
                onReferrerFetchSuccess(referrerData)
            }

            override fun onNotAvailable() {
                onReferrerFetchFail()
            }
        })
    }
}
