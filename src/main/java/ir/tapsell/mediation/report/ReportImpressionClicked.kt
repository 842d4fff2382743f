/*
 * Describes a click on a shown ad as a Moshi-serializable AdReport subclass with no fields of its
 * own.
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
 * Arguments reach AdReport by position, so their order must match that constructor's parameters;
 * default time and id are computed anew for each instance, giving each click its own id.
 */
@JsonClass(generateAdapter = true)
class `Report$Impression$Clicked`(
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
