/*
 * Describes a failed impression, carrying a message beside the common AdReport fields, with a
 * Moshi-generated adapter.
 */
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
 * Only message is kept here as a property; the other values go to AdReport by position, so
 * swapping two String arguments such as zoneId and configId would still compile.
 */
@JsonClass(generateAdapter = true)
class `Report$Impression$Failed`(
    requestId: String,
    waterfallId: String,
    zoneId: String,
    configId: String,
    connectionType: ConnectionType,
    adNetwork: AdNetwork.Name?,
    subNetwork: String?,
    requestResponseLatency: Duration,
    val message: String,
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
