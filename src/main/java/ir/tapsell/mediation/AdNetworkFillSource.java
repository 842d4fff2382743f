/*
 * Supplies per-network fill responses and a descriptor string; resolveFill reads both through each
 * network's state.
 */
package ir.tapsell.mediation;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;

public interface AdNetworkFillSource {
    AdNetworkFillResponse fillFor(AdNetwork.Name adNetwork);

    String getDescriptor();
}
