package app.categorydetail.filter;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.pelnomex.app.domains.category_detail.model.FilterType;
import com.pelnomex.app.ui_category_detail.detail.FilterStep;

import functions.ComposableContent;
import functions.ValueCallback;
import functions.ZeroArgFunction;

import java.util.List;

import kotlin.Unit;

/**
 * Sheet body: crossfades between filter steps and renders each step with the captured options and
 * callbacks.
 */
public final class FilterBottomSheetContent implements ComposableContent {
    public final List $countries;
    public final ValueCallback $onApply;
    public final ValueCallback $onBack;
    public final ValueCallback $onClear;
    public final ZeroArgFunction $onClose;
    public final ZeroArgFunction $onCountryChange;
    public final ZeroArgFunction $onCountryClick;
    public final ZeroArgFunction $onDismiss;
    public final ZeroArgFunction $onReset;
    public final ZeroArgFunction $onSearch;
    public final ValueCallback $onSelect;
    public final FilterStep $step;
    public final List $options;
    public final FilterType $filterType;
    public final boolean $showAll;
    public final boolean $showCountries;

    public FilterBottomSheetContent(FilterStep step, List options, FilterType filterType, boolean showAll, boolean showCountries, ZeroArgFunction onDismiss, ValueCallback onSelect, ValueCallback onBack, ValueCallback onApply, ZeroArgFunction onSearch, ZeroArgFunction onReset, ZeroArgFunction onCountryChange, List countries, ZeroArgFunction onCountryClick, ValueCallback onClear, ZeroArgFunction onClose) {
        this.$step = step;
        this.$options = options;
        this.$filterType = filterType;
        this.$showAll = showAll;
        this.$showCountries = showCountries;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onApply = onApply;
        this.$onSearch = onSearch;
        this.$onReset = onReset;
        this.$onCountryChange = onCountryChange;
        this.$countries = countries;
        this.$onCountryClick = onCountryClick;
        this.$onClear = onClear;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // Low two flag bits equal to 2 mean nothing changed; the body is then skipped and the
        // previous output kept.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1450184645, i, -1, "com.pelnomex.app.ui_category_detail.detail.composable.filter.FilterBottomSheet.<anonymous> (FilterBottomSheet.kt:37)");
            }
            // Remembered so Crossfade receives the same step content instance across
            // recompositions instead of a fresh lambda each time.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1320664044, true, new FilterStepContent(this.$options, this.$filterType, this.$showAll, this.$showCountries, this.$onDismiss, this.$onSelect, this.$onBack, this.$onApply, this.$onSearch, this.$onReset, this.$onCountryChange, this.$countries, this.$onCountryClick, this.$onClear, this.$onClose), composer, 54);
            final FilterStep filterStep = this.$step;
            // Animates whenever $step changes; the null arguments fall back to Crossfade's
            // defaults.
            CrossfadeKt.Crossfade(filterStep, null, null, null, rememberComposableLambda, composer, 24576, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the group's existing content is reused as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
