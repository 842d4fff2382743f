/*
 * Restart lambda that re-runs FilterBottomSheetKt.FilterBottomSheet with the exact arguments and
 * changed flags captured from an earlier call. When Compose recomposes that scope, it invokes this
 * object with a Composer. The object then replays the call with updated flags, so the sheet
 * redraws without its caller running again.
 */
package app.categorydetail.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.domains.category_detail.model.FilterType;
import com.pelnomex.app.ui_category_detail.detail.FilterStep;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

public final class FilterBottomSheetRenderer implements Function2 {
    /**
     * First word of changed flags from the original FilterBottomSheet call.
     */
    public final int $$changed;
    /**
     * Second changed-flag word; one word is not enough for all sixteen parameters.
     */
    public final int $$changed1;
    public final List $countries;
    public final Function1 $onApply;
    public final Function1 $onBack;
    public final Function1 $onClear;
    public final Function0 $onCountryChange;
    public final Function0 $onCountryClick;
    public final Function0 $onDismiss;
    public final Function0 $onReset;
    public final Function0 $onSearch;
    public final Function1 $onSelect;
    public final Function0 $onClose;
    public final FilterStep $step;
    public final List $options;
    public final FilterType $filterType;
    public final boolean $showAll;
    public final boolean $showCountries;

    /**
     * The argument order mirrors FilterBottomSheet's parameter list; adding a parameter there
     * means updating this constructor and the call in invoke together.
     */
    public FilterBottomSheetRenderer(FilterStep step, List options, List countries, FilterType filterType, boolean showAll, boolean showCountries, Function0 onDismiss, Function1 onSelect, Function1 onBack, Function1 onClear, Function1 onApply, Function0 onSearch, Function0 onReset, Function0 onCountryClick, Function0 onCountryChange, Function0 onClose, int changed, int changed1) {
        this.$step = step;
        this.$options = options;
        this.$countries = countries;
        this.$filterType = filterType;
        this.$showAll = showAll;
        this.$showCountries = showCountries;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onClear = onClear;
        this.$onApply = onApply;
        this.$onSearch = onSearch;
        this.$onReset = onReset;
        this.$onCountryClick = onCountryClick;
        this.$onCountryChange = onCountryChange;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing in 1 sets the lowest bit of the first flag word before updateChangedFlags
        // normalises it. The second word goes through updateChangedFlags unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FilterBottomSheetKt.FilterBottomSheet(this.$step, this.$options, this.$countries, this.$filterType, this.$showAll, this.$showCountries, this.$onDismiss, this.$onSelect, this.$onBack, this.$onClear, this.$onApply, this.$onSearch, this.$onReset, this.$onCountryClick, this.$onCountryChange, this.$onClose, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
