/*
 * Holds the account detail form's state. Each field-change intent copies one new value into the
 * state, close sends a one-off close action, and save marks the state as saving before handing off
 * to a save helper. The state starts with three empty strings and both flags false.
 */
package com.pelnomex.app.ui_profile.screens.detail;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;

public final class AccountDetailViewModel extends com.pelnomex.app.core.mvi.MviViewModel<app.errors.UiIntent, app.account.AccountDetailViewState, app.account.ScreenStateBase> {

    public final com.pelnomex.app.core.utils.PelnomexPreferencesImpl utils;
    public final app.profile.ProfileUpdater repository;
    public AccountDetailViewModel(app.profile.ProfileUpdater repository, com.pelnomex.app.core.utils.PelnomexPreferencesImpl utils) {
        this.repository = repository;
        this.utils = utils;
    }

    @Override
    public final app.account.AccountDetailViewState createReducer() {
        return new app.account.AccountDetailViewState("", "", "", false, false);
    }

    public final void onIntent(final app.errors.UiIntent intent) {
        app.account.ScreenActionBase coplexAdd = (app.account.ScreenActionBase) intent;
        if (coplexAdd.equals(account.OnCloseClick.INSTANCE)) {
            // Closing changes no state; only the action is sent.
            this.sendAction(app.account.CloseEvent.INSTANCE);
        } else if ((coplexAdd instanceof app.account.OnEmailChange)) {
            // Mask 27 is 11011 in binary, leaving one of its five low bits clear, as 29, 23 and 15
            // do in the branches below; each branch passes exactly one new value.
            this.getState().setValue(app.account.AccountDetailViewState.copy((app.account.AccountDetailViewState) this.getState().getValue(), null, ((app.account.OnEmailChange) coplexAdd).getValue(), null, false, 27));
        } else if ((coplexAdd instanceof app.account.OnFullNameChange)) {
            this.getState().setValue(app.account.AccountDetailViewState.copy((app.account.AccountDetailViewState) this.getState().getValue(), ((app.account.OnFullNameChange) coplexAdd).getValue(), null, null, false, 29));
        } else if ((coplexAdd instanceof app.account.OnNumberChange)) {
            this.getState().setValue(app.account.AccountDetailViewState.copy((app.account.AccountDetailViewState) this.getState().getValue(), null, null, ((app.account.OnNumberChange) coplexAdd).getValue(), false, 23));
        } else if (coplexAdd.equals(account.OnSaveClick.INSTANCE)) {
            // Ignore repeated saves while one is in progress.
            if (((app.account.AccountDetailViewState) this.getState().getValue()).isSaving()) {
                return;
            }
            // The saving flag is set before the helper is called, so a save click that arrives
            // while the helper runs returns early above; nothing here clears the flag again.
            this.getState().setValue(app.account.AccountDetailViewState.copy((app.account.AccountDetailViewState) this.getState().getValue(), null, null, null, true, 15));
            AccountDetailSaveKt.saveAccount(this);
        } else {
            // Any other ScreenActionBase subtype throws, while intents outside ScreenActionBase
            // have already failed the cast with a ClassCastException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
