/*
 * Builds the referrer stamp from the registered MetrixComponent's referrer data: availability,
 * install begin time, referral time and the referrer value. It extends DynamicStamp rather than a
 * one-time base, and it declares no lazy cache, so each call to collectStampData reads
 * getReferrerData again.
 */
package ir.dorravo.messaging.stamp

import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object ReferrerInfoStamp : DynamicStamp() {
    override val type: ParcelStampType = ParcelStampType.REFERRER_INFO_STAMP

    private lateinit var metrix: MetrixComponent

    private object ParcelData {
        const val AVAILABILITY = "available"
        const val INSTALL_BEGIN_TIME = "ibt"
        const val REFERRAL_TIME = "referralTime"
        const val REFERRER = "referrer"
    }

    /**
     * Throws MetrixException when no MetrixComponent is registered. The result of getReferrerData
     * is used without null checks, and its four fields are copied under the keys in ParcelData.
     */
    override fun collectStampData(): Map<String, Any?> {
        metrix = (MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider"))

        val referrerData = metrix.referrer().getReferrerData()

        return mapOf(
            Pair(ParcelData.AVAILABILITY, referrerData.availability),
            Pair(ParcelData.INSTALL_BEGIN_TIME, referrerData.installBeginTime),
            Pair(ParcelData.REFERRAL_TIME, referrerData.referralTime),
            Pair(ParcelData.REFERRER, referrerData.referrer))
    }
}
