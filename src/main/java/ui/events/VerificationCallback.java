package ui.events;

import com.pelnomex.app.ui_login.verification_code.VerificationViewModel;

import events.OnBackClick;
import events.ResendCode;
import events.SubmitCode;

import kotlin.Unit;

/**
 * No-argument callback bound to a verification view model; on each invoke, caseIndex picks which
 * intent is sent to that model. Index 0 resends the code, 1 sends back-click and 2 submits, so one
 * class serves all three actions.
 */
public final class VerificationCallback implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final VerificationViewModel viewModel;

    public VerificationCallback(VerificationViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any index outside 0 to 2 also submits the code.
        switch (caseIndex) {
            case 0: {
                VerificationViewModel model = this.viewModel;
                // getClass() only forces a null check: a null model throws NullPointerException
                // here, before onIntent is called.
                model.getClass();
                model.onIntent(ResendCode.INSTANCE);
                break;
            }
            case 1: {
                VerificationViewModel model = this.viewModel;
                model.getClass();
                model.onIntent(OnBackClick.INSTANCE);
                break;
            }
            case 2: {
                VerificationViewModel model = this.viewModel;
                model.getClass();
                model.onIntent(SubmitCode.INSTANCE);
                break;
            }
            default: {
                VerificationViewModel model = this.viewModel;
                model.getClass();
                model.onIntent(SubmitCode.INSTANCE);
                break;
            }
        }
        // Returns Unit because the Kotlin function type requires a return value.
        return Unit.INSTANCE;
    }
}
