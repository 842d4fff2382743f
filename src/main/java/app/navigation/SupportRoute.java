/*
 * Singleton serializable destination for support, created with title and icon both 0, so it
 * carries no resources. Equality checks just the runtime class, and hashCode returns a constant
 * consistent with it.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class SupportRoute extends NavDestination2 {
    public static final SupportRoute INSTANCE = new SupportRoute(0, 0);
    public static final Lazy serializerDelegate7 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(17));

    /**
     * Because the class is final, only SupportRoute objects get past the class check, and all of
     * them count as equal.
     */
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
        return -1038362800;
    }

    @Override
    public String toString() {
        return "Support";
    }

    public SupportRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate7.getValue();
    }
}
