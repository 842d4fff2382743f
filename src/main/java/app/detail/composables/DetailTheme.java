/*
 * Holds the Detail screen's theme constants: four colors as the long values ColorKt.Color returns
 * and two Dp spacings as raw floats, all assigned once in the static initializer when the class
 * first loads.
 */
package app.detail.composables;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

/**
 * کنستنت‌های تم اختصاصی Detail
 */
public abstract class DetailTheme {
    /** رنگ‌های اصلی */
    public static final long surfaceColor;
    public static final long selectedTabColor;
    public static final long unselectedTabColor;
    public static final long indicatorColor;

    /** Spacing */
    public static final float horizontalPadding;
    public static final float verticalPadding;

    static {
        ColorKt.Color(4279900698L);
        surfaceColor = ColorKt.Color(4281084216L);
        ColorKt.Color(4279900698L);
        selectedTabColor = ColorKt.Color(4293782769L);
        unselectedTabColor = ColorKt.Color(4290229442L);
        indicatorColor = ColorKt.Color(4286276095L);
        // Both paddings are 12 dp, so horizontal and vertical spacing match.
        horizontalPadding = Dp.constructor_impl(12);
        verticalPadding = Dp.constructor_impl(12);
        Dp.constructor_impl(140);
        Dp.constructor_impl(80);
    }
}
