/*
 * Maps ProfileType ordinals to switch case numbers 1 through 8, for DOWNLOAD, CHANGE_PASSWORD,
 * PLAYLIST, PLAYED, LOGOUT, SUPPORT, SCANNER and ParentalControl in that order. Constants not
 * listed keep 0.
 */
package app.profile.event;

import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType;

/**
 * Tabella degli ordinali per gli switch su ProfileType.
 */
public abstract class ProfileTypeMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$composable$ProfileType;

    static {
        // The array is sized from values(), so each ordinal has a slot, even for constants that
        // get no case number.
        int[] is = new int[ProfileType.values().length];
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own slot at 0 while the rest are still filled.
        try {
            is[ProfileType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.CHANGE_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.PLAYLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.PLAYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.LOGOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.SUPPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.SCANNER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProfileType.ParentalControl.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$composable$ProfileType = is;
    }
}
