/*
 * Colors created once at class load from packed long values via ColorKt.Color, plus a 12 dp float
 * value kept in cornerRadius.
 */
package app.reviews;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class ThemeColors {
    public static final long primary = ColorKt.Color(4279900698L);
    public static final long primaryVariant = ColorKt.Color(4281084216L);
    public static final long secondary = ColorKt.Color(4279899937L);
    public static final long surface = ColorKt.Color(4285421304L);
    public static final long background = ColorKt.Color(4283058762L);
    public static final long onSurface = ColorKt.Color(4293782769L);
    public static final long onPrimary = ColorKt.Color(4290229442L);
    public static final float cornerRadius;

    static {
        ColorKt.Color(4290229442L);
        TextUnitKt.getSp(48);
        // Dp.constructor_impl returns the underlying float, so cornerRadius holds 12.0f.
        cornerRadius = Dp.constructor_impl(12);
    }
}
