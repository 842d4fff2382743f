package app.navigation;

public final class ItemNavSerializers {
    public final V9.b_2 serializer() {
        // Always returns the shared ArtistSerializer instance; nothing is built here.
        return ArtistSerializer.instance;
    }
}
