/*
 * Returns the lazily built serializer in NavDestination2.serializerDelegate, the same instance on
 * every call once created.
 */
package app.navigation;

public final class NavDestinationCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) NavDestination2.serializerDelegate.getValue();
    }
}
