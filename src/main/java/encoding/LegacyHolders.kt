package encoding

import app.marker.CodecMarker
import ir.tapsell.mediation.adapter.legacy.LegacyAdAdapter
import ir.tapsell.mediation.adapter.legacy.NativeAdapter
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerAdapterState
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationPrimary
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationSecondary
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation

/** The core component, as the legacy adapter component received it. */
object CoreHolder {
    @JvmField
    var coreComponent: CodecMarker? = null
}

/** The legacy rewarded adapter, made once. */
object RewardedAdapterHolder {
    @JvmField
    var instance: LegacyAdAdapter? = null
}

/** The legacy interstitial adapter, made once. */
object InterstitialAdapterHolder {
    @JvmField
    var instance: LegacyAdAdapter? = null
}

/** The legacy banner adapter, made once. */
object BannerAdapterHolder {
    @JvmField
    var instance: BannerAdapterState? = null
}

/** The legacy native adapter, made once. */
object NativeAdapterHolder {
    @JvmField
    var instance: NativeAdapter? = null
}

/** The legacy native banner adaptation, made once. */
object NativeAdaptationPrimaryHolder {
    @JvmField
    var instance: NativeAdaptationPrimary? = null
}

/** The legacy native video adaptation, made once. */
object NativeAdaptationSecondaryHolder {
    @JvmField
    var instance: NativeAdaptationSecondary? = null
}

/** The legacy pre-roll adapter, made once. */
object PrerollAdapterHolder {
    @JvmField
    var instance: PrerollAdaptation? = null
}
