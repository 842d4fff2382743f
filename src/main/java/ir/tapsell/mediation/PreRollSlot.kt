package ir.tapsell.mediation

/** An adapter that can play a filled pre-roll ad before the app's video. */
interface PreRollSlot {
    fun showAd(requestId: String)
}
