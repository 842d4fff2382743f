/*
 * Builds static data once at class load: descriptors lists every AdNetwork's descriptor in enum
 * order, and pendingNetworks starts empty and keeps insertion order for resolveFill's descriptor
 * map.
 */
package ir.tapsell.mediation;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class AdNetworkRegistry {
    public static final ArrayList descriptors;
    public static final LinkedHashSet pendingNetworks;

    static {
        AdNetwork[] values = AdNetwork.values();
        ArrayList list = new ArrayList(values.length);
        for (AdNetwork network : values) {
            list.add(network.getDescriptor());
        }
        descriptors = list;
        pendingNetworks = new LinkedHashSet();
    }
}
