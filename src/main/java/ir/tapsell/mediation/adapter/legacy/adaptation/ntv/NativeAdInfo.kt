/*
 * Holds a zone id with its loaded ad, either an ad id string or a video ad object.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

data class NativeAdInfo(val zoneId: String, val info: Any?)
