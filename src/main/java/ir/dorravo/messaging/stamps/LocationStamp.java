package ir.dorravo.messaging.stamps;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp;
import ir.dorravo.utils.Address2;
import ir.dorravo.utils.GeoLocation;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides geolocation data.
 * */
public final class LocationStamp extends MapStamp.OneTime {
    public static final LocationStamp INSTANCE = new LocationStamp();
    public static final String NAME = "location";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        CoreComponent coreComponent = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        if (coreComponent == null) {
            // Without a CoreComponent there is no geo helper, so collection fails with a
            // MetrixException instead of returning a map.
            throw rethrow(new MetrixException("Error trying to retrieve Core component in stamp data provider"));
        }
        GeoLocation lastLocation = coreComponent.geoUtils().getLastLocation();
        if (lastLocation != null) {
            // A location without an address still reports lat and lon; the "address" key then maps
            // to null.
            Address2 lastAddress = lastLocation.address;
            // The address carries its own lat and lon, nested under "address" apart from the
            // top-level pair.
            return MapsKt.f(
                new Pair("lat", lastLocation.lat),
                new Pair("lon", lastLocation.lon),
                new Pair("address", lastAddress != null ? MapsKt.f(
                    new Pair("featureName", lastAddress.featureName),
                    new Pair("adminArea", lastAddress.adminArea),
                    new Pair("subAdminArea", lastAddress.subAdminArea),
                    new Pair("locality", lastAddress.locality),
                    new Pair("subLocality", lastAddress.subLocality),
                    new Pair("thoroughfare", lastAddress.thoroughfare),
                    new Pair("subThoroughfare", lastAddress.subThoroughfare),
                    new Pair("premises", lastAddress.premises),
                    new Pair("postalCode", lastAddress.postalCode),
                    new Pair("countryCode", lastAddress.countryCode),
                    new Pair("countryName", lastAddress.countryName),
                    new Pair("lat", lastAddress.lat),
                    new Pair("lon", lastAddress.lon)
                ) : null)
            );
        }
        // When there is no last location the result is an empty map, not a map of nulls.
        return MapsKt.emptyMap();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write "throw rethrow(...)", so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
