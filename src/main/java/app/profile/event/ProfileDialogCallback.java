/*
 * Zero-argument callback that turns one UI trigger into a ProfileViewModel intent chosen by
 * variant. Variants 0 and 1 send OnDialogResult with true and false, 2 dismisses the bottom sheet,
 * 3 reports a sheet action click, and any other value reports a screen action click.
 */
package app.profile.event;

import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel;

import kotlin.Unit;

/**
 * Invia al view model l'evento scelto da {@code variant}.
 */
public final class ProfileDialogCallback implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final ProfileViewModel viewModel;

    public ProfileDialogCallback(final ProfileViewModel viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0: {
                final OnDialogResult dialogResult = new OnDialogResult(true);
                this.viewModel.onIntent(dialogResult);
                break;
            }
            case 1: {
                final OnDialogResult dialogResult = new OnDialogResult(false);
                this.viewModel.onIntent(dialogResult);
                break;
            }
            case 2:
                this.viewModel.onIntent(OnDismissBottomSheet.INSTANCE);
                break;
            case 3:
                this.viewModel.onIntent(OnSheetActionClick.INSTANCE);
                break;
            default:
                // Every variant above 3, and any negative one, ends here.
                this.viewModel.onIntent(OnScreenActionClick.INSTANCE);
                break;
        }
        // Returns Unit to satisfy Function0 as a Unit-returning Kotlin lambda.
        return Unit.INSTANCE;
    }
}
