/*
 * Class initialization maps Scale.FILL to 1 and Scale.FIT to 2 by ordinal. Other constants read 0,
 * and a constant absent at run time is skipped.
 */
package app.image;

import coil.size.Scale;

// ordinal lookup table for switches over Scale
public abstract class ScaleMapping {

    public static final int[] $SwitchMap$coil$size$Scale;

    static {
        int[] map = new int[Scale.values().length];
        try {
            map[Scale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coil$size$Scale = map;
    }

}
