package ir.tapsell.mediation

/** The SDK's public action name for showing a pre-roll, as the app calls it. */
typealias tpsldk = ShowPreRollAction
