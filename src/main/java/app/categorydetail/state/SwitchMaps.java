/*
 * Builds two lookup arrays once at class load that turn enum ordinals into small case numbers.
 * MOVIE maps to 1 and SERIES to 2; TYPE, COUNTRY, DUBBED and SUBTITLE map to 1 through 4.
 */
package app.categorydetail.state;

import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType;
import com.pelnomex.app.domains.search.FilterModelType;

/** Ordinal lookup tables used by switches over these enums. */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$pelnomex$app$domains$category_detail$model$CategoryDetailContentType;
    public static final int[] $SwitchMap$com$pelnomex$app$domains$search$FilterModelType;

    static {
        // The array is sized to the enum's constant count at run time, and any constant not listed
        // keeps the value 0.
        int[] contentTypes = new int[CategoryDetailContentType.values().length];
        // NoSuchFieldError is swallowed so that a constant missing from the enum at run time
        // leaves its slot unset instead of failing class loading. For example, if SERIES has
        // ordinal 1, slot 1 holds 2.
        try {
            contentTypes[CategoryDetailContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[CategoryDetailContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$domains$category_detail$model$CategoryDetailContentType = contentTypes;
        // Built the same way as the content-type table; a switch that reads 0 from it matches none
        // of the four numbered cases.
        int[] filterTypes = new int[FilterModelType.values().length];
        try {
            filterTypes[FilterModelType.TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterTypes[FilterModelType.COUNTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterTypes[FilterModelType.DUBBED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterTypes[FilterModelType.SUBTITLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$domains$search$FilterModelType = filterTypes;
    }
}
