/*
 * Exposes ProfileDetail's serializer through its companion object.
 */
package app.navigation;

public final class ProfileNavSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProfileDetail.Companion.serializer();
    }
}
