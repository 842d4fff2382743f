/*
 * Builds kotlinx serialization serializers for the navigation destinations on demand. Each
 * instance is given its kind at construction, and each invoke returns a new serializer for that
 * kind. Kind 1 gives a polymorphic serializer over the destination base class, which resolves
 * subclasses at run time. The other listed kinds each give an object serializer that ties a serial
 * name to one route singleton.
 */
package app.core;

import app.navigation.*;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Lazy initializers of the navigation routes' serializers, chosen by kind (1: the destination
 * base, 2-17: one route object each, named like the Kotlin routes), and an empty click (18).
 */
public final class ClickAction implements Function0<Object> {
    /**
     * Fixed at construction, this value picks the branch taken in invoke.
     */
    private final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each call builds a new serializer, and nothing is cached here. Kinds without a case,
        // such as 3, 4 and 9, fall through to the default.
        switch (kind) {
            case 1:
                return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(NavDestination2.class));
            case 2:
                // This serial name string, not the Java class name, is what gets written and
                // matched when the route is encoded or decoded.
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Categories", CategoriesRoute.INSTANCE);
            case 5:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.DebugPanel", DebugPanelRoute.INSTANCE);
            case 6:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Filter", FilterRoute.INSTANCE);
            case 7:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.History", HistoryRoute.INSTANCE);
            case 8:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Home", HomeRoute.INSTANCE);
            case 10:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Player", PlayerRoute.INSTANCE);
            case 11:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Playlist", PlaylistRoute.INSTANCE);
            case 12:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Profile", ProfileRoute.INSTANCE);
            case 13:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Reels", ReelsRoute.INSTANCE);
            case 14:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Scanner", ScannerRoute.INSTANCE);
            case 15:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Search", SearchRoute.INSTANCE);
            case 16:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Splash", SplashRoute.INSTANCE);
            case 17:
                return new ObjectSerializer<>("com.pelnomex.app.navigation.MobileScreens.Support", SupportRoute.INSTANCE);
            default:
                // Returned for 18 and for every other unmatched kind, so those callers get Unit
                // instead of a serializer.
                return Unit.INSTANCE;
        }
    }
}
