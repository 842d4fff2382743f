package ir.dorravo.messaging.stamps;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp;
import ir.dorravo.utils.MobileNetworkInfo;
import ir.dorravo.utils.NetworkInfo;
import ir.dorravo.utils.WifiNetworkInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides network connection data.
 * */
public final class ConnectionStamp extends MapStamp.OneTime {
    public static final ConnectionStamp INSTANCE = new ConnectionStamp();
    public static final String NAME = "connection";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        // Without a CoreComponent there is no network helper, so collection fails with a
        // MetrixException instead of returning a map.
        CoreComponent coreComponent = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        if (coreComponent == null) {
            throw rethrow(new MetrixException("Error trying to retrieve core component in stamp data provider"));
        }
        NetworkInfo networkInfo = coreComponent.networkInfoHelper().getNetworkInfo();
        // connectionType is always present; the branches below add more keys to this same map
        // depending on the NetworkInfo subtype.
        Map<String, Object> connectionInfoMap = MapsKt.g(new Pair("connectionType", networkInfo.connectionType));
        if (networkInfo instanceof MobileNetworkInfo) {
            MobileNetworkInfo mobileNetworkInfo = (MobileNetworkInfo) networkInfo;
            String str = mobileNetworkInfo.networkType;
            connectionInfoMap.put("networkType", str);
            // dataAvailability is always true for a mobile connection.
            connectionInfoMap.put("dataAvailability", Boolean.TRUE);
            connectionInfoMap.put("networkGeneration", mobileNetworkInfo.networkGeneration);
            connectionInfoMap.put("mnc", mobileNetworkInfo.mnc);
            connectionInfoMap.put("mcc", mobileNetworkInfo.mcc);
            connectionInfoMap.put("gsmCid", mobileNetworkInfo.gsmCid);
            connectionInfoMap.put("gsmLac", mobileNetworkInfo.gsmLac);
        } else if (networkInfo instanceof WifiNetworkInfo) {
            connectionInfoMap.put("wifiRouterBSSId", ((WifiNetworkInfo) networkInfo).bssId);
        }
        return connectionInfoMap;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write "throw rethrow(...)", so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
