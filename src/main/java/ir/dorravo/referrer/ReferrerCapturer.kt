package ir.dorravo.referrer

import ir.dorravo.internal.log.Mlog
import ir.dorravo.referrer.internal.ReferrerLifecycle

/** Fetches the install referrer of one store; a result (found or not) releases those waiting for that store. */
abstract class ReferrerCapturer(
    private val referrerStore: ReferrerStore,
    private val referrerLifecycle: ReferrerLifecycle
) {
    abstract val deviceStoreSource: DeviceStoreSourceType

    abstract fun captureReferrerData()

    /** Captures only while no referrer of this store has been stored. */
    fun capture() {
        if (referrerStore.referrerRetrieved(deviceStoreSource)) {
            referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
        } else {
            captureReferrerData()
        }
    }

    fun onReferrerFetchSuccess(referrerData: ReferrerData) {
        Mlog.info("Referrer", "Referrer data of $deviceStoreSource captured", "Referrer" to referrerData.referrer)
        referrerStore.updateReferrerData(deviceStoreSource, referrerData)
        referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
    }

    fun onReferrerFetchFail() {
        Mlog.debug("Referrer", "No referrer data from $deviceStoreSource")
        referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
    }
}
