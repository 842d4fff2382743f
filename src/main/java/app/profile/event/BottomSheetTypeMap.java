/*
 * Builds a lookup from ProfileBottomSheetType ordinals to switch case numbers. Only
 * ParentalControl maps to 1, and every other constant stays 0.
 */
package app.profile.event;

import com.pelnomex.app.ui_profile.screens.profile.ProfileBottomSheetType;

/**
 * Tabella degli ordinali per gli switch su ProfileBottomSheetType.
 */
public abstract class BottomSheetTypeMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$ProfileBottomSheetType;

    static {
        int[] is = new int[ProfileBottomSheetType.values().length];
        // The catch keeps the table usable, with 0 in that slot, if the constant is missing from
        // the enum at run time.
        try {
            is[ProfileBottomSheetType.ParentalControl.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$ProfileBottomSheetType = is;
    }
}
