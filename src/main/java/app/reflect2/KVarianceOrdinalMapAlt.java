/*
 * Fills a lookup table once, at class load, that a switch over a KVariance can index by ordinal.
 * Since KVariance declares INVARIANT, IN, OUT in that order, the finished table reads {1, 2, 3}.
 */
package app.reflect2;

import kotlin.reflect.KVariance;

// Switch table from KVariance ordinals to case numbers (INVARIANT, IN, OUT).
public abstract class KVarianceOrdinalMapAlt {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        // Sized to the enum as loaded at run time, so any constant not assigned below reads 0.
        int[] mapping = new int[KVariance.values().length];
        // Each NoSuchFieldError catch leaves that slot at 0 instead of failing class
        // initialization when the constant is absent at run time.
        try {
            mapping[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$KVariance = mapping;
    }
}
