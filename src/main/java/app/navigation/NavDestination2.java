package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ClickAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Base of every destination: a title and an icon resource id, where 0 means the value is absent.
 */
@StabilityInferred(parameters = 1)
public abstract class NavDestination2 extends NavDestination {
    public static final NavDestinationCompanion Companion = new NavDestinationCompanion();
    public final int iconRes;
    public final int titleRes;
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClickAction(1));

    // Bits of presentMask mark which values were given; missing ones fall back to 0.
    public NavDestination2(int presentMask, int titleRes, int iconRes) {
        super((presentMask & 1) == 0 ? 0 : titleRes, (presentMask & 2) == 0 ? 0 : iconRes);
        // Example: mask 1 keeps titleRes and zeroes iconRes, mask 2 does the reverse, and mask 3
        // keeps both.
        if ((presentMask & 1) == 0) {
            this.titleRes = 0;
        } else {
            this.titleRes = titleRes;
        }
        if ((presentMask & 2) == 0) {
            this.iconRes = 0;
        } else {
            this.iconRes = iconRes;
        }
    }

    /** No title and no icon, as write() skips them. */
    public NavDestination2() {
        this(0, 0);
    }

    /**
     * Stores both ids as given. 0 is allowed and is exactly the value write() skips.
     */
    public NavDestination2(int titleRes, int iconRes) {
        super(titleRes, iconRes);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    // Writes a field only when it differs from its default or the encoder asks for defaults.
    public static final void write(NavDestination2 navDestination2, kotlinx.serialization.encoding.CompositeEncoder compositeEncoder, kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor) {
        // Element 0 is titleRes and element 1 is iconRes. These indexes must match the descriptor
        // order and mask bits 1 and 2 above.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || navDestination2.titleRes != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 0, navDestination2.titleRes);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || navDestination2.iconRes != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 1, navDestination2.iconRes);
        }
    }
}
