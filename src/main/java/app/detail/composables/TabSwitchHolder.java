/*
 * Maps each ContentDetailTab ordinal to a case number for switch statements: EPISODES 1, ABOUT 2,
 * SIMILAR 3, REVIEWS 4, and 0 for any other constant.
 */
package app.detail.composables;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

public abstract class TabSwitchHolder {
    public static final int[] $SwitchMap$com$pelnomex$app$selvoro$detail$composables$ContentDetailTab;

    static {
        int[] map = new int[ContentDetailTab.values().length];
        // Each store is guarded by NoSuchFieldError, so a constant absent at run time leaves its
        // slot 0 instead of failing class load.
        try {
            map[ContentDetailTab.EPISODES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentDetailTab.ABOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentDetailTab.SIMILAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContentDetailTab.REVIEWS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$selvoro$detail$composables$ContentDetailTab = map;
    }
}
