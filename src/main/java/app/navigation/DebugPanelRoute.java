/*
 * Singleton serializable destination for the debug panel, built with 0 for both title and icon,
 * which NavDestination2.write treats as defaults it may skip. Instances are equal exactly when
 * their runtime classes match, and hashCode is a constant consistent with that.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class DebugPanelRoute extends NavDestination2 {
    public static final DebugPanelRoute INSTANCE = new DebugPanelRoute(0, 0);
    /**
     * The ClickAction initializer builds the serializer on first access, and the Lazy reuses it
     * afterwards.
     */
    public static final Lazy serializerDelegate9 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(5));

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
        return 1542614096;
    }

    @Override
    public String toString() {
        return "DebugPanel";
    }

    public DebugPanelRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate9.getValue();
    }
}
