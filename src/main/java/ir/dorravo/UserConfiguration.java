/*
 * Holds mutable user-level settings: a device-ID collection switch that starts on, a store name
 * and tracker token that start empty, and a map of global attributes that keeps insertion order.
 * Callers read and write these through getters and setters, and ifDeviceIdCollectionEnabled gates
 * work on the switch.
 */
package ir.dorravo;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class UserConfiguration {
    private boolean deviceIdCollectionEnabled = true;
    private String storeName = "";
    private String trackerToken = "";
    private Map<String, String> userGlobalAttributes = new LinkedHashMap();

    public UserConfiguration() {
    }

    public final void addUserGlobalAttributes(Map<String, String> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // Adds into whatever map is current and overwrites values for keys already present; after
        // setUserGlobalAttributes that is the caller's map, which must then accept puts.
        this.userGlobalAttributes.putAll(attributes);
    }

    public final boolean getDeviceIdCollectionEnabled() {
        return this.deviceIdCollectionEnabled;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getTrackerToken() {
        return this.trackerToken;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up here.
     */
    public final Map<String, String> getUserGlobalAttributes() {
        return this.userGlobalAttributes;
    }

    public final Object ifDeviceIdCollectionEnabled(Function0 f) {
        Intrinsics.checkNotNullParameter(f, "f");
        if (this.deviceIdCollectionEnabled) {
            // Returns the result of f only when collection is on and null otherwise, so a null
            // result cannot tell a disabled switch from f returning null.
            return f.invoke();
        }
        return null;
    }

    public final void setDeviceIdCollectionEnabled(boolean deviceIdCollectionEnabled) {
        this.deviceIdCollectionEnabled = deviceIdCollectionEnabled;
    }

    public final void setStoreName(String storeName) {
        Intrinsics.checkNotNullParameter(storeName, "<set-?>");
        this.storeName = storeName;
    }

    public final void setTrackerToken(String trackerToken) {
        Intrinsics.checkNotNullParameter(trackerToken, "<set-?>");
        this.trackerToken = trackerToken;
    }

    /**
     * Replaces the map reference itself, and later additions go into this new map.
     */
    public final void setUserGlobalAttributes(Map<String, String> userGlobalAttributes) {
        Intrinsics.checkNotNullParameter(userGlobalAttributes, "<set-?>");
        this.userGlobalAttributes = userGlobalAttributes;
    }
}
