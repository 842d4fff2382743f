/*
 * Zero-argument callback that dispatches one fixed reels intent to a ReelsViewModel each time it
 * is invoked, then returns Unit. Kind 0 sends OpenSettings, kind 1 sends ShareClicked, and any
 * other kind sends CloseSettings.
 */
package app.reels.mvi;

import kotlin.jvm.functions.Function0;

import com.pelnomex.app.ui_reels.ReelsViewModel;

import reels.CloseSettings;
import reels.OpenSettings;
import reels.ShareClicked;

public final class ViewModelAction implements Function0 {
    /**
     * Set once by the constructor; any value other than 0 or 1 leads to CloseSettings.
     */
    public final int kind;
    public final ReelsViewModel viewModel;

    public ViewModelAction(ReelsViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ReelsViewModel reelsViewModel = this.viewModel;
                reelsViewModel.dispatch(OpenSettings.INSTANCE);
                break;
            case 1:
                ReelsViewModel reelsViewModel2 = this.viewModel;
                reelsViewModel2.dispatch(ShareClicked.INSTANCE);
                break;
            default:
                ReelsViewModel reelsViewModel3 = this.viewModel;
                reelsViewModel3.dispatch(CloseSettings.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
