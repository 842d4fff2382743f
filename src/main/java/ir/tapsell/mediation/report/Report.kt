/*
 * Models analytics reports about ad requests as an abstract base holding the fields every report
 * shares, plus three Moshi-serializable subclasses for fill, refill and revenue events. Each
 * subclass forwards the shared arguments to the base by name and adds its own payload fields.
 * Privacy settings, time and id come from default arguments that are evaluated again for each new
 * instance, and id alone decides equality.
 */
package ir.tapsell.mediation.report

import app.encoding2.Durations
import app.PrivacySettingsDefaults
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.util.Duration
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.FillResult
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings

/**
 * Holds the shared report fields; connectionType is written to and read from JSON under the key
 * "connection", while the other base fields keep their property names.
 */
abstract class Report(
    val requestId: String,
    val zoneId: String,
    val configId: String,
    @Json(name = "connection") val connectionType: ConnectionType,
    val privacySettings: PrivacySettings,
    val adNetwork: AdNetwork.Name?,
    val subNetwork: String?,
    val requestResponseLatency: Duration,
    val time: Duration,
    val id: String
) {
    /**
     * Identity rests on id only, so two reports with equal contents but different generated ids
     * are unequal, while a report rebuilt with the same id equals the first; final stops
     * subclasses from changing this.
     */
    final override fun equals(other: Any?): Boolean {
        return other is Report && id == other.id
    }

    /**
     * Hashes only id, matching equals, so reports used as set members or map keys are told apart
     * by id alone.
     */
    final override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Reports fill results for one waterfall, with fillResponse serialized under "response" next
     * to result; two Fill objects built a moment apart without explicit values get different times
     * and ids.
     */
    @JsonClass(generateAdapter = true)
    class Fill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        val waterfallId: String,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        val result: FillResult,
        privacySettings: PrivacySettings = PrivacySettingsDefaults.create(),
        time: Duration = Durations.now(),
        id: String = common.util.randomUuid(),
    ) :
        Report(
            requestId = requestId,
            zoneId = zoneId,
            configId = configId,
            time = time,
            connectionType = connectionType,
            privacySettings = privacySettings,
            adNetwork = adNetwork,
            subNetwork = subNetwork,
            id = id,
            requestResponseLatency = requestResponseLatency
        )

    /**
     * Same shape as Fill but with no waterfallId, so its JSON carries no waterfall field.
     */
    @JsonClass(generateAdapter = true)
    class Refill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        val result: FillResult,
        privacySettings: PrivacySettings = PrivacySettingsDefaults.create(),
        time: Duration = Durations.now(),
        id: String = common.util.randomUuid(),
    ) :
        Report(
            requestId = requestId,
            zoneId = zoneId,
            configId = configId,
            time = time,
            connectionType = connectionType,
            privacySettings = privacySettings,
            adNetwork = adNetwork,
            subNetwork = subNetwork,
            id = id,
            requestResponseLatency = requestResponseLatency
        )

    /**
     * Carries an AdRevenue for a waterfall in place of fill responses and a result.
     */
    @JsonClass(generateAdapter = true)
    class Revenue(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Duration,
        val waterfallId: String,
        val revenue: AdRevenue,
        privacySettings: PrivacySettings = PrivacySettingsDefaults.create(),
        time: Duration = Durations.now(),
        id: String = common.util.randomUuid(),
    ) :
        Report(
            requestId = requestId,
            zoneId = zoneId,
            configId = configId,
            time = time,
            connectionType = connectionType,
            privacySettings = privacySettings,
            adNetwork = adNetwork,
            subNetwork = subNetwork,
            id = id,
            requestResponseLatency = requestResponseLatency
        )
}
