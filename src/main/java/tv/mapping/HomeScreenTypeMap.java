/*
 * Lookup table from HomeScreenType ordinals to switch case numbers 1 to 3, built once at class
 * load; ordinals without an entry stay 0.
 */
package tv.mapping;

import com.pelnomex.app_tv.tv_home.ui.HomeScreenType;

public abstract class HomeScreenTypeMap {
    public static final int[] $SwitchMap$com$pelnomex$app_tv$tv_home$ui$HomeScreenType;

    static {
        int[] map = new int[HomeScreenType.values().length];
        // Each entry is guarded on its own, so a missing constant leaves its slot at 0 without
        // stopping the other entries.
        try {
            map[HomeScreenType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeScreenType.MOVIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeScreenType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app_tv$tv_home$ui$HomeScreenType = map;
    }
}
