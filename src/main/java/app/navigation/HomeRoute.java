/*
 * Singleton serializable destination that carries the home title string and navigation icon.
 * Equality looks only at the runtime class, and the constant hash agrees with it, so extra
 * instances built with other resources still equal INSTANCE.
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
public final class HomeRoute extends NavDestination2 {
    public static final HomeRoute INSTANCE = new HomeRoute(R.string.title_home, R.drawable.ic_nav_home);
    public static final Lazy serializerDelegate12 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(8));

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
        return -950160130;
    }

    @Override
    public String toString() {
        return "Home";
    }

    public HomeRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    /**
     * Each call returns the single serializer held by the Lazy once it has been created.
     */
    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate12.getValue();
    }
}
