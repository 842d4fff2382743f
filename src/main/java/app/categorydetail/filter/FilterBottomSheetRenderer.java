package app.categorydetail.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.domains.category_detail.model.FilterType;
import com.pelnomex.app.ui_category_detail.detail.FilterStep;

import functions.ComposableContent;
import functions.ValueCallback;
import functions.ZeroArgFunction;

import java.util.List;

import kotlin.Unit;

/**
 * Restart lambda: re-invokes FilterBottomSheet with the same arguments when its recompose scope is
 * invalidated.
 */
public final class FilterBottomSheetRenderer implements ComposableContent {
    public final int $$changed;
    public final int $$changed1;
    public final List $countries;
    public final ValueCallback $onApply;
    public final ValueCallback $onBack;
    public final ValueCallback $onClear;
    public final ZeroArgFunction $onCountryChange;
    public final ZeroArgFunction $onCountryClick;
    public final ZeroArgFunction $onDismiss;
    public final ZeroArgFunction $onReset;
    public final ZeroArgFunction $onSearch;
    public final ValueCallback $onSelect;
    public final ZeroArgFunction $onClose;
    public final FilterStep $step;
    public final List $options;
    public final FilterType $filterType;
    public final boolean $showAll;
    public final boolean $showCountries;

    public FilterBottomSheetRenderer(FilterStep step, List options, List countries, FilterType filterType, boolean showAll, boolean showCountries, ZeroArgFunction onDismiss, ValueCallback onSelect, ValueCallback onBack, ValueCallback onClear, ValueCallback onApply, ZeroArgFunction onSearch, ZeroArgFunction onReset, ZeroArgFunction onCountryClick, ZeroArgFunction onCountryChange, ZeroArgFunction onClose, int changed, int changed1) {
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
        // OR-ing in bit 0 forces the restarted call to run instead of skipping itself.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Argument order follows FilterBottomSheet, not FilterBottomSheetContent's constructor.
        // Many callbacks share a type, so a swap would still compile.
        FilterBottomSheetKt.FilterBottomSheet(this.$step, this.$options, this.$countries, this.$filterType, this.$showAll, this.$showCountries, this.$onDismiss, this.$onSelect, this.$onBack, this.$onClear, this.$onApply, this.$onSearch, this.$onReset, this.$onCountryClick, this.$onCountryChange, this.$onClose, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
