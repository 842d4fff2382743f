package ir.tapsell.mediation

/** The SDK's public name for the main activity's start, as the app calls it. */
typealias tpsldd = MainActivityInitializer
