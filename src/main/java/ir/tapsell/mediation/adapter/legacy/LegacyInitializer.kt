/*
 * Builds the legacy network's AdapterRegistry with one adapter each for rewarded, interstitial,
 * banner, native and pre-roll. Each adapter is created on first use and cached in its own static
 * holder, so later calls register the same instance again. Adapters that need a Context take it
 * from CoreHolder.coreComponent, which must already be set and must be a CoreComponent2. The
 * native adapter is assembled from two adaptation objects that are also cached in holders.
 */
package ir.tapsell.mediation.adapter.legacy

import encoding.BannerAdapterHolder
import encoding.CoreHolder
import encoding.InterstitialAdapterHolder
import encoding.NativeAdapterHolder
import encoding.NativeAdaptationPrimaryHolder
import encoding.NativeAdaptationSecondaryHolder
import encoding.PrerollAdapterHolder
import encoding.RewardedAdapterHolder
import ir.tapsell.core.CoreComponent2
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerAdapterState
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationPrimary
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationSecondary
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import ad.mediation2.AdapterRegistry
import support.SupportHolder

class LegacyInitializer : AbstractLegacyInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry {
        val adNetwork = getAdNetwork()
        val adapterRegistry = AdapterRegistry(adNetwork)

        if (RewardedAdapterHolder.instance == null) {
            // A null core throws UninitializedPropertyAccessException, as reading an unset
            // lateinit would; a core that is not a CoreComponent2 fails the cast.
            val core = CoreHolder.coreComponent ?: uninitialized("coreComponent")
            val context = (core as CoreComponent2).context()
            // Rewarded passes 0 and interstitial passes 1 to the same LegacyAdAdapter class.
            RewardedAdapterHolder.instance = LegacyAdAdapter(context, 0)
        }
        adapterRegistry.registerAdapter(
            AdType.REWARDED,
            RewardedAdapterHolder.instance ?: uninitialized("instance"),
        )

        if (InterstitialAdapterHolder.instance == null) {
            val core = CoreHolder.coreComponent ?: uninitialized("coreComponent")
            val context = (core as CoreComponent2).context()
            InterstitialAdapterHolder.instance = LegacyAdAdapter(context, 1)
        }
        adapterRegistry.registerAdapter(
            AdType.INTERSTITIAL,
            InterstitialAdapterHolder.instance ?: uninitialized("instance"),
        )

        if (BannerAdapterHolder.instance == null) {
            val core = CoreHolder.coreComponent ?: uninitialized("coreComponent")
            val context = (core as CoreComponent2).context()
            BannerAdapterHolder.instance = BannerAdapterState(context)
        }
        adapterRegistry.registerAdapter(
            AdType.BANNER,
            BannerAdapterHolder.instance ?: uninitialized("instance"),
        )

        // The primary and secondary adaptations are reused if already held, even when only the
        // native adapter itself has to be built.
        if (NativeAdapterHolder.instance == null) {
            if (NativeAdaptationPrimaryHolder.instance == null) {
                NativeAdaptationPrimaryHolder.instance = NativeAdaptationPrimary()
            }
            val diff: NativeAdaptationPrimary =
                NativeAdaptationPrimaryHolder.instance ?: uninitialized("instance")
            if (NativeAdaptationSecondaryHolder.instance == null) {
                // SupportHolder gets an empty LinkedHashSet the first time a secondary adaptation
                // is built.
                if (SupportHolder.instance == null) {
                    SupportHolder.instance = LinkedHashSet()
                }
                SupportHolder.instance ?: uninitialized("instance")
                val secondary = NativeAdaptationSecondary()
                HashSet<Any>()
                NativeAdaptationSecondaryHolder.instance = secondary
            }
            val diff2: NativeAdaptationSecondary =
                NativeAdaptationSecondaryHolder.instance ?: uninitialized("instance")
            val core = CoreHolder.coreComponent ?: uninitialized("coreComponent")
            val context = (core as CoreComponent2).context()
            // diff and diff2 become NativeAdapter's first and second arguments, and the core's
            // context its third.
            NativeAdapterHolder.instance = NativeAdapter(diff, diff2, context)
        }
        adapterRegistry.registerAdapter(AdType.NATIVE, NativeAdapterHolder.instance ?: uninitialized("instance"))

        if (PrerollAdapterHolder.instance == null) {
            val core = CoreHolder.coreComponent ?: uninitialized("coreComponent")
            val context = (core as CoreComponent2).context()
            PrerollAdapterHolder.instance = PrerollAdaptation(context)
        }
        adapterRegistry.registerAdapter(
            AdType.PRE_ROLL,
            PrerollAdapterHolder.instance ?: uninitialized("instance"),
        )
        // The registry holds exactly one adapter per ad type from this call: rewarded,
        // interstitial, banner, native and pre-roll.
        return adapterRegistry
    }
}

// Same failure as reading a lateinit property that was never set.
private fun uninitialized(name: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
