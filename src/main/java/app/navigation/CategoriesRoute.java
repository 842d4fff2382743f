/*
 * Singleton serializable navigation destination that carries the categories title string and icon.
 * Equality depends only on the runtime class, so any two instances compare equal whatever their
 * resources, and the constant hash keeps that consistent.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelnomex.app.R;
import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class CategoriesRoute extends NavDestination2 {
    public static final CategoriesRoute INSTANCE = new CategoriesRoute(R.string.title_categories, R.drawable.ic_nav_categories);
    /**
     * In PUBLICATION mode, racing threads may each run the ClickAction initializer, but all of
     * them then see the single value stored first.
     */
    public static final Lazy serializerDelegate8 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(2));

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
        return 398799611;
    }

    @Override
    public String toString() {
        return "Categories";
    }

    public CategoriesRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate8.getValue();
    }
}
