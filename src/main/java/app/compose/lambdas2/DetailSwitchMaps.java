/*
 * Builds, once at class initialization, one int table per enum that maps each constant's ordinal
 * to a 1-based case number, so switch statements can branch on a fixed number. Each table is sized
 * to the enum's values() count at runtime, and slots that are not assigned stay 0.
 */
package app.compose.lambdas2;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType;

// Ordinal-to-case tables used by switches over the detail screen enums.
public abstract class DetailSwitchMaps {
    public static final int[] $SwitchMap$com$pelnomex$app$selvoro$detail$viewmodel$mvi$BottomSheetType;
    public static final int[] $SwitchMap$com$pelnomex$app$selvoro$detail$composables$ContentDetailTab;

    static {
        // Example: whatever ordinal RATE_COMMENT has, its slot holds 3.
        int[] bottomSheetTypes = new int[BottomSheetType.values().length];
        // Each assignment is wrapped separately, so a constant missing at runtime raises a
        // NoSuchFieldError that is caught, leaving its slot at 0 while the remaining entries are
        // still filled.
        try {
            bottomSheetTypes[BottomSheetType.SEASON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            bottomSheetTypes[BottomSheetType.BUG_REPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            bottomSheetTypes[BottomSheetType.RATE_COMMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            bottomSheetTypes[BottomSheetType.DOWNLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            bottomSheetTypes[BottomSheetType.SORT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelnomex$app$selvoro$detail$viewmodel$mvi$BottomSheetType = bottomSheetTypes;
        int[] contentDetailTabs = new int[ContentDetailTab.values().length];
        try {
            contentDetailTabs[ContentDetailTab.ABOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            contentDetailTabs[ContentDetailTab.SIMILAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            contentDetailTabs[ContentDetailTab.EPISODES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            contentDetailTabs[ContentDetailTab.REVIEWS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelnomex$app$selvoro$detail$composables$ContentDetailTab = contentDetailTabs;
    }
}
