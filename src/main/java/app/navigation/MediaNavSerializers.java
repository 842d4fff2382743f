package app.navigation;

public final class MediaNavSerializers {
    public final V9.b_2 serializer() {
        // Always returns the shared MovieDetailScreenSerializer instance; nothing is built here.
        return MovieDetailScreenSerializer.INSTANCE;
    }
}
