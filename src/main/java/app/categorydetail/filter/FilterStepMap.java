/*
 * Table indexed by FilterStep ordinal that maps MAIN to 1 and COUNTRY_SELECTION to 2, letting
 * switches branch on fixed case numbers. Any other constant keeps the default 0.
 */
package app.categorydetail.filter;

import com.pelnomex.app.ui_category_detail.detail.FilterStep;

/** Ordinal lookup table for switches over {@link FilterStep}. */
public abstract class FilterStepMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_category_detail$detail$FilterStep;

    static {
        int[] ordinals = new int[FilterStep.values().length];
        try {
            // If the constant is absent at runtime, NoSuchFieldError is swallowed and its slot
            // stays 0, so the class still initialises.
            ordinals[FilterStep.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FilterStep.COUNTRY_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelnomex$app$ui_category_detail$detail$FilterStep = ordinals;
    }
}
