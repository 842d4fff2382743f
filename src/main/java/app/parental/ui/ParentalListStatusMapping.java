/*
 * Builds a lookup from ParentalListStatus ordinal to a switch case number: Loading 1, NoConnection
 * 2, Failed 3, Loaded 4. Any ordinal not assigned stays 0, so a switch over this table falls to
 * its default for that ordinal.
 */
package app.parental.ui;

import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus;

public abstract class ParentalListStatusMapping {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$composable$ParentalListStatus;

    static {
        int[] iArr = new int[ParentalListStatus.values().length];
        // Each entry has its own NoSuchFieldError catch, so if a constant is absent at run time
        // only that slot stays 0. Class initialisation still succeeds.
        try {
            iArr[ParentalListStatus.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ParentalListStatus.NoConnection.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ParentalListStatus.Failed.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ParentalListStatus.Loaded.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$pelnomex$app$ui_profile$screens$profile$composable$ParentalListStatus = iArr;
    }
}
