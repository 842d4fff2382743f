/*
 * Singleton serializable destination for history, built with 0 title and icon, which
 * NavDestination2.write counts as defaults. Equality checks only the runtime class, so every
 * instance is interchangeable, and the hash is fixed to agree.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class HistoryRoute extends NavDestination2 {
    public static final HistoryRoute INSTANCE = new HistoryRoute(0, 0);
    public static final Lazy serializerDelegate11 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(7));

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
        return 1743338517;
    }

    @Override
    public String toString() {
        return "History";
    }

    /**
     * Values go to NavDestination2, which stores them in titleRes and iconRes, and INSTANCE passes
     * 0 for both.
     */
    public HistoryRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate11.getValue();
    }
}
