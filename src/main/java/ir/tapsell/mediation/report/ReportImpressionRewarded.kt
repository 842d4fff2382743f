package ir.tapsell.mediation.report

import app.ads.AdReport
import app.encoding2.Durations
import app.PrivacySettingsDefaults
import com.squareup.moshi.JsonClass
import common.util.Duration
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings

/**
 * No fields of its own. By default time comes from Durations.now() and id from
 * common.util.randomUuid(), and both are evaluated again for every instance.
 */
@JsonClass(generateAdapter = true)
class `Report$Impression$Rewarded`(
    requestId: String,
    waterfallId: String,
    zoneId: String,
    configId: String,
    connectionType: ConnectionType,
    adNetwork: AdNetwork.Name?,
    subNetwork: String?,
    requestResponseLatency: Duration,
    privacySettings: PrivacySettings = PrivacySettingsDefaults.create(),
    time: Duration = Durations.now(),
    id: String = common.util.randomUuid(),
) : AdReport(
    requestResponseLatency,
    time,
    adNetwork,
    privacySettings,
    connectionType,
    requestId,
    zoneId,
    configId,
    subNetwork,
    waterfallId,
    id
)
