package adkind

import config.ProfileState2

/** The option values of the ad types that carry no options, one fixed object each. */
object AdKinds {
    @JvmField val REWARDED = Kind("REWARDED")
    @JvmField val INTERSTITIAL = Kind("INTERSTITIAL")
    @JvmField val APP_OPEN = Kind("APP_OPEN")
    @JvmField val BANNER = Kind("BANNER")
    @JvmField val PRE_ROLL = Kind("PRE_ROLL")
    @JvmField val UNKNOWN = Kind("UNKNOWN")

    /** Options that only name their ad type. */
    class Kind internal constructor(private val label: String) : ProfileState2 {
        override fun toString() = label
    }
}
