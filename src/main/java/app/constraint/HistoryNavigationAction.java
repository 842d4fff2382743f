/*
 * Maps an int kind to one of three singleton intents and sends it to the history view model. The
 * lambda returns Unit whichever branch runs.
 */
package app.constraint;

import app.history2.HistoryClearAll;
import app.history2.HistoryLoadMore;
import app.history2.HistoryRefresh;

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends a fixed intent, chosen by {@code kind}, to the history view model.
 */
public final class HistoryNavigationAction implements Function0 {
    public final int kind;
    public final HistoryViewModel viewModel;

    public HistoryNavigationAction(HistoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                viewModel.onIntent(HistoryRefresh.INSTANCE);
                break;
            case 1:
                viewModel.onIntent(HistoryLoadMore.INSTANCE);
                break;
            // Any kind other than 0 and 1 clears the whole history, so an unexpected value here
            // triggers a clear-all.
            default:
                viewModel.onIntent(HistoryClearAll.INSTANCE);
                break;
        }

        return Unit.INSTANCE;
    }
}
