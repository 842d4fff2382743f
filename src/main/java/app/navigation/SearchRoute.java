/*
 * Singleton serializable destination that carries the search title string and icon. Equality looks
 * only at the runtime class, and the constant hash matches it, so resources never change how
 * instances compare.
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
public final class SearchRoute extends NavDestination2 {
    public static final SearchRoute INSTANCE = new SearchRoute(R.string.title_search, R.drawable.ic_nav_search);
    /**
     * The ClickAction initializer creates the serializer lazily, and every serializer() call then
     * shares it.
     */
    public static final Lazy serializerDelegate5 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(15));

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
        return 2029492743;
    }

    @Override
    public String toString() {
        return "Search";
    }

    public SearchRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate5.getValue();
    }
}
