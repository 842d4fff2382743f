/*
 * Request details fixed at creation: ids, ad type, waterfall, connection type and config id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdType

data class RequestStaticInfo(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfallId: String,
    val connectionType: ConnectionType,
    val sdkConfigId: String,
)
