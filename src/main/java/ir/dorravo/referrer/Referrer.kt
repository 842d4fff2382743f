/*
 * Starts referrer capture for Google Play, Cafe Bazaar and Huawei and picks the referrer to
 * report. Capturers write into the shared ReferrerStore and signal the shared ReferrerLifecycle,
 * and Referrer later reads that same store. Each provider builds its object once, and both
 * Referrer and ReferrerStateController get ReferrerStore_Provider's single instance.
 */
package ir.dorravo.referrer

import android.content.Context
import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.referrer.internal.ReferrerLifecycle_Provider

/** The referrer the SDK reports: the first store (in store order) that gave one, else an empty one. */
class Referrer(private val referrerStore: ReferrerStore) {
    /**
     * For example, if getReferrers lists an unavailable entry and then an available one, the
     * second is returned.
     */
    fun getReferrerData(): ReferrerData =
        referrerStore.getReferrers().firstOrNull { it.availability } ?: ReferrerData()
}

/** Starts capturing the referrer of every store. */
class ReferrerStateController(
    private val referrerStore: ReferrerStore,
    private val referrerLifecycle: ReferrerLifecycle,
    private val context: Context
) {
    /**
     * The list is built lazily, so no capturer exists until the first captureAll.
     */
    private val capturers by lazy {
        listOf(
            GooglePlayReferrerCapturer(referrerStore, referrerLifecycle, context),
            CafeBazaarReferrerCapturer(referrerStore, referrerLifecycle, context),
            HuaweiReferrerCapturer(referrerStore, referrerLifecycle, context)
        )
    }

    /**
     * A capturer whose store already holds a referrer only signals the lifecycle, so calling this
     * again does not fetch again.
     */
    fun captureAll() = capturers.forEach { it.capture() }
}

object ReferrerStore_Provider : Provider<ReferrerStore> {
    /**
     * One store per process, so what the capturers write is what Referrer reads.
     */
    private val instance by lazy { ReferrerStore(MetrixStorage_Provider.get()) }
    override fun get() = instance
}

object Referrer_Provider : Provider<Referrer> {
    private val instance by lazy { Referrer(ReferrerStore_Provider.get()) }
    override fun get() = instance
}

object ReferrerStateController_Provider : Provider<ReferrerStateController> {
    private val instance by lazy {
        ReferrerStateController(ReferrerStore_Provider.get(), ReferrerLifecycle_Provider.get(), Context_Provider.INSTANCE.get())
    }
    override fun get() = instance
}
