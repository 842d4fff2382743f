/*
 * Turns a click into a view-model intent. Kind 0 sends ResendIntent to the captured
 * AccountDetailViewModel and any other kind sends LoginIntent; invoke always returns Unit, so the
 * object fits a Function0 callback.
 */
package app.account;

import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailClickAction implements Function0 {
    public final int kind;
    public final AccountDetailViewModel viewModel;

    public DetailClickAction(AccountDetailViewModel accountDetailViewModel, int i) {
        this.kind = i;
        this.viewModel = accountDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                AccountDetailViewModel accountDetailViewModel = viewModel;
                // getClass() only forces a NullPointerException when no view model was captured,
                // and it does so before onIntent runs.
                accountDetailViewModel.getClass();
                accountDetailViewModel.onIntent(ResendIntent.INSTANCE);
                break;
            default:
                AccountDetailViewModel accountDetailViewModel2 = viewModel;
                accountDetailViewModel2.getClass();
                accountDetailViewModel2.onIntent(LoginIntent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
