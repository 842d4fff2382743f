/*
 * Resolves the outcome of one ad request against the networks an AdNetworkTracker holds.
 * resolveFill asks every tracked network's fill source for a response, then looks up the request
 * key in fillInfoByKey. A stored AdFillInfo gives a successful result naming that network; no
 * entry gives an unsuccessful result with summed latency and the descriptors of pending networks.
 * fillInfoByKey and timeout are per-instance state read on each call, while
 * AdNetworkRegistry.pendingNetworks is static state shared by all instances.
 */
package ir.tapsell.mediation;

import app.encoding2.Durations;

import common.util.Duration;

import observable.DebounceTimer;

import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.Collections;

public final class AdFillManager {
    public final LinkedHashMap requestsByNetwork = new LinkedHashMap();

    public final LinkedHashMap responsesByNetwork = new LinkedHashMap();

    public final LinkedHashMap errorsByNetwork = new LinkedHashMap();

    public final LinkedHashMap fillInfoByKey = new LinkedHashMap();

    /**
     * Defaults to -1 ms until set; resolveFill reports it unchanged as the latency of a result
     * built from a stored fill.
     */
    public Duration timeout = Durations.ofMillis(-1L);
    public final DebounceTimer fillRequests = new DebounceTimer();

    public final DebounceTimer fillResponses = new DebounceTimer();

    public final DebounceTimer fillEvents = new DebounceTimer();

    public RequestResult resolveFill(String key, RequestStaticInfo reqStatic, AdNetworkTracker tracker) {
        ArrayList networks = tracker.getAdNetworks();
        int networksSize = networks.size();
        // Shadows the fillResponses field; holds one response per tracked network in the tracker's
        // order and goes into either kind of result.
        ArrayList fillResponses = new ArrayList(networksSize);
        for (Iterator iter = networks.iterator(); iter.hasNext(); ) {
            AdNetworkState nwState = (AdNetworkState) iter.next();
            AdNetworkFillResponse fresponse = nwState.getState().fillFor(nwState.getName());
            fillResponses.add(fresponse);
        }
        boolean success = false;
        Map fills;
        Duration latency;
        AdNetwork.Name network;
        String subNetwork;

        // A hit returns before any latency summing, so the gathered responses are attached but
        // their latencies are not added.
        AdFillInfo adFillInfo = (AdFillInfo) fillInfoByKey.get(key);
        RequestResult requestResult;
        if (adFillInfo != null) {
            network = adFillInfo.getAdNetwork();
            subNetwork = adFillInfo.getSubNetwork();
            latency = this.timeout;
            fills = Collections.emptyMap();
            requestResult = new RequestResult(reqStatic, true, network, subNetwork, latency, fillResponses, fills);
            return requestResult;
        } else {
            long requestDuration;
            // Total latency is the sum of every network's reported latency
            Iterator it = ((Iterable)fillResponses).iterator();
            // For responses reporting 120 ms, no latency and 80 ms, the total is 200 ms, since a
            // missing latency counts as zero.
            for (requestDuration = 0; it.hasNext(); ) {
                AdNetworkFillResponse nwResponse = (AdNetworkFillResponse)it.next();
                Duration respLatency = nwResponse.getLatency();
                if (respLatency != null) {
                    requestDuration += respLatency.toMillis();
                } else {
                    requestDuration += 0L;
                }
            }

            latency = Durations.ofMillis(requestDuration);
            // Insertion order follows pendingNetworks iteration, so the fills map lists networks
            // in the order they were added there.
            LinkedHashMap mapBuilder = new LinkedHashMap();
            Iterator pendingIter = AdNetworkRegistry.pendingNetworks.iterator();
            ArrayList results = new ArrayList(AdNetworkRegistry.pendingNetworks.size());
            String descriptor;
            while (pendingIter.hasNext()) {
                AdNetwork.Name name = (AdNetwork.Name)pendingIter.next();
                AdNetworkState nwState = tracker.findByAdNetwork(name);
                // A pending network not found in the tracker, or whose fill source gives a null
                // descriptor, gets no entry in the map.
                if (nwState != null && (descriptor = nwState.getState().getDescriptor()) != null) {
                     descriptor = (String)mapBuilder.put(name, descriptor);
                } else {
                    descriptor = null;
                }
                results.add(descriptor);
            }
            fills = mapBuilder;
            requestResult = new RequestResult(reqStatic, success, null, null, latency, fillResponses, fills);
            return requestResult;
        }
    }
}
