/*
 * Singleton serializable destination that carries the profile title string and icon. Equality
 * rests only on the runtime class, and the hash is a fixed constant, so any two instances are
 * equal and hash alike.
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
public final class ProfileRoute extends NavDestination2 {
    public static final ProfileRoute INSTANCE = new ProfileRoute(R.string.title_profile, R.drawable.ic_nav_profile);
    public static final Lazy serializerDelegate2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(12));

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
        return 506978602;
    }

    @Override
    public String toString() {
        return "Profile";
    }

    /**
     * titleRes and iconRes pass straight to NavDestination2, which keeps them as given, with no
     * mask applied.
     */
    public ProfileRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate2.getValue();
    }
}
