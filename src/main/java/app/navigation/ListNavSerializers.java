/*
 * Exposes CategoryDetailScreen's serializer through its companion object.
 */
package app.navigation;

public final class ListNavSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return CategoryDetailScreen.Companion.serializer();
    }
}
