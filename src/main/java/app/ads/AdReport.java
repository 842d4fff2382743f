/*
 * Carries the placement id next to the common report fields, which the constructor hands on to
 * Report in that class's own argument order; getWaterfallId reads the same field.
 */
package app.ads;

import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.ConnectionType;

import common.util.Duration;

public abstract class AdReport extends Report {

    public final String placementId;

    public AdReport(Duration requestResponseLatency, Duration placementLatency, AdNetwork.Name adNetworkName, PrivacySettings privacySettings, ConnectionType connectionType, String requestId, String zoneId, String versionId, String adId, String placementId, String sdkVersion) {
        // Parameters reach Report in a different order than they arrive here, so a new parameter
        // must be placed correctly in both lists.
        super(requestId, zoneId, versionId, connectionType, privacySettings, adNetworkName, adId, requestResponseLatency, placementLatency, sdkVersion);
        this.placementId = placementId;
    }

    /** The waterfall the reported ad came from, the name the reports' JSON gives it. */
    public final String getWaterfallId() {
        return placementId;
    }
}
