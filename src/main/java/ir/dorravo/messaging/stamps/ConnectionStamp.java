/*
 * Builds a stamp map describing the current network connection under the name "connection".
 * collectStampData looks up the CoreComponent from MetrixInternals and reads the network type from
 * its network info helper. The network type's name is recorded as connectionType, then Mobile adds
 * cell and operator fields and Wifi adds the router BSSID. If the component is missing, the
 * MetrixException is thrown unchecked through rethrow.
 */
package ir.dorravo.messaging.stamps;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp$OneTime;
import ir.dorravo.utils.NetworkType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides network connection data.
 * */
public final class ConnectionStamp extends MapStamp$OneTime {
    /**
     * Shared instance; the class has no fields, so it carries no state between calls.
     */
    public static final ConnectionStamp INSTANCE = new ConnectionStamp();
    public static final String NAME = "connection";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        CoreComponent coreComponent = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        // Without the core component no helper can be reached, so collection fails instead of
        // returning a partial map.
        if (coreComponent == null) {
            throw rethrow(new MetrixException("Error trying to retrieve core component in stamp data provider", null));
        }
        NetworkType networkInfo = coreComponent.networkInfoHelper().getNetworkType();
        // A mutable map is needed because the type-specific branches below add entries after
        // creation; a type that is neither Mobile nor Wifi yields only connectionType.
        Map<String, Object> connectionInfoMap = MapsKt.mutableMapOf(new Pair("connectionType", networkInfo.getName()));
        if (networkInfo instanceof NetworkType.Mobile) {
            NetworkType.Mobile mobileNetworkInfo = (NetworkType.Mobile) networkInfo;
            String str = mobileNetworkInfo.getDataNetwork();
            connectionInfoMap.put("networkType", str);
            // Inside the Mobile branch data availability is always recorded as true.
            connectionInfoMap.put("dataAvailability", Boolean.TRUE);
            connectionInfoMap.put("networkGeneration", mobileNetworkInfo.getNetworkGeneration());
            connectionInfoMap.put("mnc", mobileNetworkInfo.getMnc());
            connectionInfoMap.put("mcc", mobileNetworkInfo.getMcc());
            connectionInfoMap.put("gsmCid", mobileNetworkInfo.getCid());
            connectionInfoMap.put("gsmLac", mobileNetworkInfo.getLac());
        } else if (networkInfo instanceof NetworkType.Wifi) {
            connectionInfoMap.put("wifiRouterBSSId", ((NetworkType.Wifi) networkInfo).getBssId());
        }
        return connectionInfoMap;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the passed Throwable is thrown
        // unchanged without a throws clause; the RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
