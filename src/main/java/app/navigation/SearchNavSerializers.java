package app.navigation;

public final class SearchNavSerializers {
    public final V9.b_2 serializer() {
        // Always returns the shared CommentsScreenSerializer instance; nothing is built here.
        return CommentsScreenSerializer.INSTANCE;
    }
}
