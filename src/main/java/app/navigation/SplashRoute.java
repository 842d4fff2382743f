/*
 * Singleton serializable destination for the splash screen, built with 0 title and icon, which
 * NavDestination2.write treats as defaults. Any two instances are equal because only the runtime
 * class is compared, and the hash is constant.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class SplashRoute extends NavDestination2 {
    public static final SplashRoute INSTANCE = new SplashRoute(0, 0);
    /**
     * Built on first serializer() call and then reused, even if several threads race to create it.
     */
    public static final Lazy serializerDelegate6 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(16));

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
        return 2039963334;
    }

    @Override
    public String toString() {
        return "Splash";
    }

    public SplashRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate6.getValue();
    }
}
