/*
 * Singleton serializable destination for reels, built with 0 for title and icon, so it carries no
 * resources. Instances are equal whenever their runtime classes match, and hashCode returns a
 * constant to agree.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class ReelsRoute extends NavDestination2 {
    public static final ReelsRoute INSTANCE = new ReelsRoute(0, 0);
    /**
     * The serializer is built once on first access and reused after that.
     */
    public static final Lazy serializerDelegate3 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(13));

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
        return 618736986;
    }

    @Override
    public String toString() {
        return "Reels";
    }

    public ReelsRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate3.getValue();
    }
}
