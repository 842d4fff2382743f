/*
 * Pairs a zone id with the SDK ad id returned for it.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

data class FullScreenAdInfo(
    val zoneId: String,
    val adId: String
)
