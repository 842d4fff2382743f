/*
 * Fills a table indexed by ExifOrientationPolicy ordinal when the class initializes: 1 for
 * RESPECT_PERFORMANCE, 2 for IGNORE and 3 for RESPECT_ALL. A switch looks up policy.ordinal() in
 * it, and a constant left out reads 0.
 */
package app.image;

import coil.decode.ExifOrientationPolicy;

// ordinal lookup table for switches over ExifOrientationPolicy
public abstract class ExifPolicyMapping {

    public static final int[] $SwitchMap$coil$decode$ExifOrientationPolicy;

    static {
        int[] map = new int[ExifOrientationPolicy.values().length];
        // A NoSuchFieldError for one constant leaves its slot at 0 and still lets the remaining
        // entries be filled.
        try {
            map[ExifOrientationPolicy.RESPECT_PERFORMANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ExifOrientationPolicy.IGNORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ExifOrientationPolicy.RESPECT_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coil$decode$ExifOrientationPolicy = map;
    }

}
