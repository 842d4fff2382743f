/*
 * When the class initializes, it builds a table indexed by HeaderItem.Item ordinal with GENRE
 * mapped to 1 and CATEGORY mapped to 2; every other constant reads 0.
 */
package app.headers;

import com.pelnomex.app.ui_category.category.composable.HeaderItem;

// ordinal lookup table for switches over HeaderItem.Item
public abstract class HeaderItemMapping {

    public static final int[] $SwitchMap$com$pelnomex$app$ui_category$category$composable$HeaderItem$Item;

    static {
        int[] map = new int[HeaderItem.Item.values().length];
        // Each entry sits in its own try, so a constant absent at run time is skipped rather than
        // failing class initialization.
        try {
            map[HeaderItem.Item.GENRE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HeaderItem.Item.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_category$category$composable$HeaderItem$Item = map;
    }

}
