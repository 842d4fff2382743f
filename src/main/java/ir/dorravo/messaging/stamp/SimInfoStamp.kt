/*
 * Builds the SIM-info stamp, which OneTimeComputedStamp caches after the first successful
 * parcelData access. IMSI and subscriber ID go through the user configuration's
 * ifDeviceIdCollectionEnabled, while the maximum active-subscription count and the carrier are
 * read straight from the SIM helper.
 */
package ir.dorravo.messaging.stamp

import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object SimInfoStamp : OneTimeComputedStamp() {
    override val type = ParcelStampType.SIM_INFO_STAMP

    private lateinit var metrix: MetrixComponent

    /**
     * Throws MetrixException when no MetrixComponent is registered. Since the lazy parcelData does
     * not store a failed result, a later access tries again.
     */
    override fun collectStampData(): Map<String, Any?> {
        metrix = (MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider"))
        val userConfiguration = metrix.userConfiguration()
        val simInfoHelper = metrix.simInfoHelper()

        return mapOf(
            Pair("imsi", userConfiguration.ifDeviceIdCollectionEnabled { simInfoHelper.getIMSI() }),
            Pair("subscriberId", userConfiguration.ifDeviceIdCollectionEnabled { simInfoHelper.getSubscriberId() }),
            Pair("activeSubscription", simInfoHelper.getActiveSubscriptionInfoCountMax()),
            Pair("carrier", simInfoHelper.getCarrier())
        )
    }
}
