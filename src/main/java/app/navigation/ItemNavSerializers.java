/*
 * Exposes Artist's serializer by delegating to its companion object.
 */
package app.navigation;

public final class ItemNavSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return Artist.Companion.serializer();
    }
}
