/*
 * Holds the ad type and ad infos keyed by mediation request id, in insertion order.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.AdType

class FullScreenAdProvider(
    val type: AdType,
) {

    val adInfos: LinkedHashMap<String, FullScreenAdInfo> = LinkedHashMap()
}
