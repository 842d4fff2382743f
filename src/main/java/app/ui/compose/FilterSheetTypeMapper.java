/*
 * Builds, once at class load, a table from each FilterBottomSheetType ordinal to a switch case
 * number. GENRE maps to 1, CATEGORY to 2 and COUNTRY to 3.
 */
package app.ui.compose;

import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType;

public abstract class FilterSheetTypeMapper
{
    // Maps each FilterBottomSheetType ordinal to its switch case number.
    public static final int[] $SwitchMap$com$pelnomex$app$ui_search_filter$filter$composable$FilterBottomSheetType;

    static
    {
        // The array is sized to the enum's run-time constants. Any constant not listed here stays
        // 0.
        int[] mapping = new int[FilterBottomSheetType.values().length];
        try
        {
            mapping[FilterBottomSheetType.GENRE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            mapping[FilterBottomSheetType.CATEGORY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            mapping[FilterBottomSheetType.COUNTRY.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_search_filter$filter$composable$FilterBottomSheetType = mapping;
    }
}
