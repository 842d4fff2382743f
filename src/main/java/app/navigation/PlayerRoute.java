/*
 * Singleton serializable destination for the player, built with title and icon both 0, which
 * NavDestination2.write treats as defaults. Equality depends solely on the runtime class, and
 * hashCode is a constant consistent with that.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class PlayerRoute extends NavDestination2 {
    public static final PlayerRoute INSTANCE = new PlayerRoute(0, 0);
    /**
     * The ClickAction initializer runs on first access to build the serializer, which is then
     * kept.
     */
    public static final Lazy serializerDelegate13 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(10));

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1950076736;
    }

    @Override
    public String toString() {
        return "Player";
    }

    public PlayerRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate13.getValue();
    }
}
