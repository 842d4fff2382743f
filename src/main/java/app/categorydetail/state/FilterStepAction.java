/*
 * Turns a kind code into a no-argument click handler that sends exactly one filter intent to the
 * category detail view model.
 */
package app.categorydetail.state;

import kotlin.jvm.functions.Function0;

import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel;
import com.pelnomex.app.ui_category_detail.detail.FilterStep;

import kotlin.Unit;

public final class FilterStepAction implements Function0<Unit> {
    public final int kind;
    public final CategoryDetailViewModel viewModel;

    public FilterStepAction(CategoryDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 to 6 map to open, country step, close, main step, reset, clear and cancel; any
        // other kind, including negatives, sends APPLY. Step changes build a fresh
        // OnChangeFilterStep on each call, while the other kinds reuse FilterEvent singletons.
        switch (this.kind) {
            case 0:
                this.viewModel.handleIntent(FilterEvent.OPEN);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(new OnChangeFilterStep(FilterStep.COUNTRY_SELECTION));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleIntent(FilterEvent.CLOSE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleIntent(new OnChangeFilterStep(FilterStep.MAIN));
                return Unit.INSTANCE;
            case 4:
                this.viewModel.handleIntent(FilterEvent.RESET);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.handleIntent(FilterEvent.CLEAR_FILTERS);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.handleIntent(FilterEvent.CANCEL);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleIntent(FilterEvent.APPLY);
                return Unit.INSTANCE;
        }
    }
}
