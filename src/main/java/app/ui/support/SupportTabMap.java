/*
 * Table indexed by SupportViewState.Tab ordinal that maps CONTACT to 1 and FAQ to 2 for switch
 * statements. Tabs not listed keep 0.
 */
package app.ui.support;

import com.pelnomex.app.ui_profile.screens.support.SupportViewState;

/** Ordinal lookup table for switches over the support screen tabs. */
public abstract class SupportTabMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_profile$screens$support$SupportViewState$Tab;

    static {
        int[] ordinals = new int[SupportViewState.Tab.values().length];
        try {
            // A NoSuchFieldError for a missing tab is ignored, so its slot stays 0 instead of
            // failing class initialisation.
            ordinals[SupportViewState.Tab.CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[SupportViewState.Tab.FAQ.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelnomex$app$ui_profile$screens$support$SupportViewState$Tab = ordinals;
    }
}
