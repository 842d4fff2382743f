package ir.tapsell.mediation.ad

/** The kinds of ad the mediator requests and shows. */
enum class AdType {
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    BANNER,
    NATIVE,
    PRE_ROLL,
}
