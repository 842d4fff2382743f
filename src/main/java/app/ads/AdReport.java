package app.ads;

import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.tpslaw;

import common.util.d;

/**
 * Report that also carries the placement id.
 */
public abstract class AdReport extends Report {

    public final String placementId;

    public AdReport(d requestResponseLatency, d placementLatency, AdNetwork.Name adNetworkName, PrivacySettings privacySettings, tpslaw connectionType, String requestId, String zoneId, String versionId, String adId, String placementId, String sdkVersion) {
        // Arguments are reordered to the parent's order. The trailing 0 is the same for every ad
        // report.
        super(requestId, zoneId, versionId, connectionType, privacySettings, adNetworkName, adId, requestResponseLatency, placementLatency, sdkVersion, 0);
        this.placementId = placementId;
    }

}
