/*
 * Singleton serializable destination that carries the playlist title string and tab icon. Equality
 * checks the runtime class only, so resources never affect it, and the constant hash keeps equals
 * and hashCode consistent.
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
public final class PlaylistRoute extends NavDestination2 {
    public static final PlaylistRoute INSTANCE = new PlaylistRoute(R.string.title_playlist, R.drawable.ic_tab_playlist);
    /**
     * With PUBLICATION mode, concurrent first calls may each run the initializer, but only one
     * resulting serializer is kept.
     */
    public static final Lazy serializerDelegate14 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(11));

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
        return 1418205809;
    }

    @Override
    public String toString() {
        return "Playlist";
    }

    public PlaylistRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate14.getValue();
    }
}
