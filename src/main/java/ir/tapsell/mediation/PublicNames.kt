package ir.tapsell.mediation

/** The SDK's public action names for banners and pre-roll requests, as the app calls them. */
typealias tpslcw = RequestBannerAction
typealias tpsldg = ShowBannerAction
typealias tpsldb = RequestPreRollAction
typealias tpslct = DestroyPreRollAction
