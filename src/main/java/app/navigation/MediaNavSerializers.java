/*
 * Exposes MovieDetail's serializer by delegating to its companion object.
 */
package app.navigation;

public final class MediaNavSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return MovieDetail.Companion.serializer();
    }
}
