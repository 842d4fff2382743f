/*
 * Exposes Comments' serializer by delegating to its companion object.
 */
package app.navigation;

public final class SearchNavSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return Comments.Companion.serializer();
    }
}
