/*
 * Composable body lambda of the category filter bottom sheet. It captures the current FilterStep,
 * the option and country lists, the filter flags and every callback, then animates between step
 * screens with Crossfade. On each composition it builds a remembered FilterStepContent from
 * everything except the step and hands it to Crossfade as the content. Crossfade then calls that
 * content with whichever step it is showing. When the composer reports nothing changed, the whole
 * group is skipped and the earlier output is kept.
 */
package app.categorydetail.filter;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.pelnomex.app.domains.category_detail.model.FilterType;
import com.pelnomex.app.ui_category_detail.detail.FilterStep;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

public final class FilterBottomSheetContent implements Function2 {
    public final List $countries;
    public final Function1 $onApply;
    public final Function1 $onBack;
    public final Function1 $onClear;
    public final Function0 $onClose;
    public final Function0 $onCountryChange;
    public final Function0 $onCountryClick;
    public final Function0 $onDismiss;
    public final Function0 $onReset;
    public final Function0 $onSearch;
    public final Function1 $onSelect;
    /**
     * Target state for Crossfade; it is the one captured value not passed into FilterStepContent.
     */
    public final FilterStep $step;
    public final List $options;
    public final FilterType $filterType;
    public final boolean $showAll;
    public final boolean $showCountries;

    /**
     * The parameter order here differs from FilterBottomSheetRenderer's, so callers must match
     * arguments by position to this constructor.
     */
    public FilterBottomSheetContent(FilterStep step, List options, FilterType filterType, boolean showAll, boolean showCountries, Function0 onDismiss, Function1 onSelect, Function1 onBack, Function1 onApply, Function0 onSearch, Function0 onReset, Function0 onCountryChange, List countries, Function0 onCountryClick, Function1 onClear, Function0 onClose) {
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
        // The low two bits of the changed flags decide whether the body must run. For example, i =
        // 2 gives (i & 3) == 2, so the composer may skip, while i = 0 forces execution.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing is optional; the start and end calls must stay paired so the trace section
            // closes on the same path it opened.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1450184645, i, -1, "com.pelnomex.app.ui_category_detail.detail.composable.filter.FilterBottomSheet.<anonymous> (FilterBottomSheet.kt:37)");
            }
            // The lambda is remembered under a fixed key, so recompositions reuse one instance
            // instead of allocating a new content lambda each time.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1320664044, true, new FilterStepContent(this.$options, this.$filterType, this.$showAll, this.$showCountries, this.$onDismiss, this.$onSelect, this.$onBack, this.$onApply, this.$onSearch, this.$onReset, this.$onCountryChange, this.$countries, this.$onCountryClick, this.$onClear, this.$onClose), composer, 54);
            final FilterStep filterStep = this.$step;
            // Whenever filterStep changes, Crossfade fades from the old step's content to the new
            // one, calling the lambda once per displayed step.
            CrossfadeKt.Crossfade(filterStep, null, null, null, rememberComposableLambda, composer, 24576, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted UI for this group in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
