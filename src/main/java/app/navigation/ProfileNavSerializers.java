package app.navigation;

public final class ProfileNavSerializers {
    /**
     * Always hands back the shared ProfileDetailSerializer instance; nothing is built here.
     */
    public final V9.b_2 serializer() {
        return ProfileDetailSerializer.INSTANCE;
    }
}
