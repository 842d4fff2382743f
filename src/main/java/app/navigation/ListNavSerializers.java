package app.navigation;

public final class ListNavSerializers {
    public final V9.b_2 serializer() {
        // Always returns the shared CategoryDetailSerializer instance; nothing is built here.
        return CategoryDetailSerializer.instance;
    }
}
