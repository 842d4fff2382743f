/*
 * Keeps the app id in one static field that the setter fills and the getter reads.
 */
package ir.dorravo.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the globals that don't have a declared place elsewhere.
 */
public final class MetrixGlobals {
    public static String appId;

    public static final MetrixGlobals INSTANCE = new MetrixGlobals();

    private MetrixGlobals() {
    }

    /**
     * Throws UninitializedPropertyAccessException if setAppId has not run yet, so the id must be
     * set during setup before any read.
     */
    public final String getAppId() {
        String appId = MetrixGlobals.appId;
        if (appId != null) {
            return appId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appId");
        throw null;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        MetrixGlobals.appId = appId;
    }
}
