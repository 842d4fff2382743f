/*
 * Singleton serializable destination for the scanner, created with title and icon both 0, the
 * values NavDestination2.write may skip. Equality ignores those fields and compares runtime
 * classes only, and the hash is a constant consistent with that.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@StabilityInferred(parameters = 1)
public final class ScannerRoute extends NavDestination2 {
    public static final ScannerRoute INSTANCE = new ScannerRoute(0, 0);
    public static final Lazy serializerDelegate4 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(14));

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return true;
    }

    /**
     * The constant hash is valid only because equals ignores every field.
     */
    public int hashCode() {
        return -1567601281;
    }

    @Override
    public String toString() {
        return "Scanner";
    }

    public ScannerRoute(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    public kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerDelegate4.getValue();
    }
}
