/*
 * Builds a stamp map named "sim" with subscriber identifiers and the network operator name.
 * collectStampData reads the user configuration and SIM info helper from the core component. IMSI
 * and subscriber ID pass through the configuration, and the carrier is read from the telephony
 * manager inside a catch-all. The map always has the same four keys, with absent values stored as
 * null. A missing component raises a MetrixException thrown unchecked.
 */
package ir.dorravo.messaging.stamps;

import android.telephony.TelephonyManager;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp$OneTime;
import ir.dorravo.UserConfiguration;
import ir.dorravo.utils.SimInfoHelper;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides sim data.
 * */
public final class SimStamp extends MapStamp$OneTime {
    /**
     * Shared instance; the class holds no fields.
     */
    public static final SimStamp INSTANCE = new SimStamp();
    public static final String NAME = "sim";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        CoreComponent coreComponent = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        if (coreComponent == null) {
            throw rethrow(new MetrixException("Error trying to retrieve core component in stamp data provider", null));
        }
        UserConfiguration userConfiguration = coreComponent.userConfiguration();
        SimInfoHelper simInfoHelper = coreComponent.simInfoHelper();
        // IMSI and subscriber ID go through UserConfiguration.ifDeviceIdCollectionEnabled.
        Object imsi = userConfiguration.ifDeviceIdCollectionEnabled(() -> simInfoHelper.getIMSI());
        Object subscriberId = userConfiguration.ifDeviceIdCollectionEnabled(() -> simInfoHelper.getSubscriberId());
        // Any failure while reading the operator leaves the carrier empty
        String carrier = null;
        try {
            TelephonyManager telephonyManager = simInfoHelper.getTelephonyManager();
            // When no telephony manager is available the carrier stays null, just as it does after
            // a caught failure.
            if (telephonyManager != null) {
                carrier = telephonyManager.getNetworkOperatorName();
            }
        } catch (Throwable e) {}

        // activeSubscription is always null in this map.
        return MapsKt.mapOf(
            new Pair("imsi", imsi),
            new Pair("subscriberId", subscriberId),
            new Pair("activeSubscription", null),
            new Pair("carrier", carrier)
        );
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws its argument as is; because T is inferred as RuntimeException at the call site,
        // the caller needs no throws clause.
        throw (T) thrown;
    }
}
