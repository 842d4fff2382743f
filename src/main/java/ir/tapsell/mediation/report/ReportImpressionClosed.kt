/*
 * Describes an ad being closed, adding a completion state to the common AdReport fields and
 * serializing through a Moshi-generated adapter.
 */
package ir.tapsell.mediation.report

import app.ads.AdReport
import app.encoding2.Durations
import app.PrivacySettingsDefaults
import com.squareup.moshi.JsonClass
import common.util.Duration
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings

/**
 * completionState stays in this class and is not forwarded; the remaining arguments reach AdReport
 * by position, and omitted privacy settings, time and id are created fresh for each instance.
 */
@JsonClass(generateAdapter = true)
class `Report$Impression$Closed`(
    requestId: String,
    waterfallId: String,
    zoneId: String,
    configId: String,
    connectionType: ConnectionType,
    adNetwork: AdNetwork.Name?,
    subNetwork: String?,
    requestResponseLatency: Duration,
    val completionState: AdShowCompletionState,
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
