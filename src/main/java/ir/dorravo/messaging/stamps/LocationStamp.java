/*
 * Builds a stamp map named "location" from the last known location held by the core component's
 * geo utilities. collectStampData returns latitude and longitude plus a nested address map when an
 * address is attached. If no location is known it returns an empty map, so the lat, lon and
 * address keys are absent rather than null. A missing component raises a MetrixException, thrown
 * unchecked through rethrow.
 */
package ir.dorravo.messaging.stamps;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp$OneTime;
import ir.dorravo.utils.LocationAddressInfo;
import ir.dorravo.utils.LocationInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides geolocation data.
 * */
public final class LocationStamp extends MapStamp$OneTime {
    /**
     * Shared instance with no fields of its own.
     */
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
            throw rethrow(new MetrixException("Error trying to retrieve Core component in stamp data provider", null));
        }
        // The geo utilities may return null here, which selects the empty-map result below.
        LocationInfo lastLocation = coreComponent.geoUtils().getLocationInfo();
        if (lastLocation != null) {
            // A location can exist without a resolved address; in that case the "address" key is
            // kept but maps to null.
            LocationAddressInfo lastAddress = lastLocation.getLocationAddressInfo();
            return MapsKt.mapOf(
                new Pair("lat", lastLocation.getLatitude()),
                new Pair("lon", lastLocation.getLongitude()),
                new Pair("address", lastAddress != null ? MapsKt.mapOf(
                    new Pair("featureName", lastAddress.getFeatureName()),
                    new Pair("adminArea", lastAddress.getAdminArea()),
                    new Pair("subAdminArea", lastAddress.getSubAdminArea()),
                    new Pair("locality", lastAddress.getLocality()),
                    new Pair("subLocality", lastAddress.getSubLocality()),
                    new Pair("thoroughfare", lastAddress.getThoroughfare()),
                    new Pair("subThoroughfare", lastAddress.getSubThoroughfare()),
                    new Pair("premises", lastAddress.getPremises()),
                    new Pair("postalCode", lastAddress.getPostalCode()),
                    new Pair("countryCode", lastAddress.getCountryCode()),
                    new Pair("countryName", lastAddress.getCountryName()),
                    new Pair("lat", lastAddress.getLatitude()),
                    new Pair("lon", lastAddress.getLongitude())
                ) : null)
            );
        }
        // An empty read-only map is returned instead of null when no location is known.
        return MapsKt.emptyMap();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The passed Throwable is thrown unchanged; T is inferred as RuntimeException at the call
        // site, so no throws clause is required.
        throw (T) thrown;
    }
}
