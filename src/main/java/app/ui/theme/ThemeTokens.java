/*
 * Shared Compose theme constants: colours built from packed ARGB values and rounded corner shapes
 * with radii of 8, 12 and 16 dp.
 */
package app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

public abstract class ThemeTokens {
    /**
     * Each colour is a packed Color long built from its ARGB argument. Some names share the same
     * argument and are therefore equal: MUTED_LAVENDER and MUTED_LAVENDER_ALT, and also
     * LIGHT_SURFACE, LIGHT_SURFACE_ALT and PALE_SURFACE.
     */
    public static final long DARK_SURFACE = ColorKt.Color(4282334030L);
    public static final long WHITE = ColorKt.Color(4294967295L);
    public static final long VIOLET = ColorKt.Color(4285421304L);
    public static final long CORAL = ColorKt.Color(4293751927L);
    public static final long GREEN = ColorKt.Color(4284400233L);
    public static final long MUTED_LAVENDER = ColorKt.Color(4289110453L);
    public static final long LIGHT_SURFACE = ColorKt.Color(4293782769L);
    public static final long MUTED_LAVENDER_ALT = ColorKt.Color(4289110453L);
    public static final long DEEP_VIOLET = ColorKt.Color(4285159407L);
    public static final long LIGHT_SURFACE_ALT = ColorKt.Color(4293782769L);
    public static final long NEAR_BLACK = ColorKt.Color(4281016876L);
    public static final long PALE_SURFACE = ColorKt.Color(4293782769L);
    /**
     * Dp.constructor_impl wraps the raw number as a dp value, and this overload applies the same
     * radius to all four corners.
     */
    public static final RoundedCornerShape ROUNDED_12 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12));
    public static final RoundedCornerShape ROUNDED_8 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8));
    public static final RoundedCornerShape ROUNDED_16 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16));
}
