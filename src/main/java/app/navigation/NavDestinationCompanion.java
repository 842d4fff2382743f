package app.navigation;

public final class NavDestinationCompanion {
    public final V9.b_2 serializer() {
        // Returns the base serializer, which is created lazily once and reused afterwards.
        return (V9.b_2) NavDestination2.serializerDelegate.getValue();
    }
}
