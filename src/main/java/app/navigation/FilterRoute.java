/*
 * Singleton serializable destination for filtering, created with title and icon both 0, so it
 * carries no resources. Equality is by runtime class alone, and hashCode returns a constant to
 * match.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class FilterRoute extends NavDestination2 {
    public static final FilterRoute INSTANCE = new FilterRoute(0, 0);
    public static final Lazy serializerDelegate10 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(6));

    /**
     * Because the class is final, the getClass test admits only FilterRoute objects, and any two
     * of them are equal.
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
        return 1661337559;
    }

    @Override
    public String toString() {
        return "Filter";
    }

    public FilterRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate10.getValue();
    }
}
