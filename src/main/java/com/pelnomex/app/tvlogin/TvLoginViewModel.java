/*
 * Runs the TV login flow as a state machine. The state begins on the Main screen with an empty
 * number and token, no report model and Profile as the open type, and onIntent moves it for each
 * TvLoginAction. Screen changes, number entry, verification, movie detail updates, login
 * completion and reporting each have one branch. Login completion and reporting hand off to helper
 * functions that take this view model.
 */
package com.pelnomex.app.tvlogin;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.core.mvi.MviViewModel;

import app.errors.ActionIntent;
import app.errors.UiIntent;
import app.errors.UiState;
import app.login.LoginAnalytics;

import kotlin.NoWhenBranchMatchedException;

import tvlogin.state.ChangeState;
import loginstate.OnEnterNumber;
import tvlogin.state.OnLoginCompleted;
import tvlogin.state.OnOpenVerify;
import loginstate.ReportLoginState;
import tvlogin.state.ReportModel;
import tvlogin.state.SharedViewState;
import tvlogin.state.TvLoginAction;
import tvlogin.state.UpdateMovieDetail;

public final class TvLoginViewModel extends MviViewModel<UiIntent, SharedViewState, ActionIntent> {

    public final LoginAnalytics loginRepository;

    public TvLoginViewModel(LoginAnalytics authRepository) {
        super();
        this.loginRepository = authRepository;
    }

    @Override
    public final SharedViewState createReducer() {
        return new SharedViewState(TvLoginState.Main, "", "", null, OpenLoginType.Profile);
    }

    /**
     * Every intent must be a TvLoginAction, and an action that no branch matches throws
     * NoWhenBranchMatchedException.
     */
    public final void onIntent(UiIntent uiIntent) {
        TvLoginAction action = (TvLoginAction) uiIntent;
        if (action.equals(OnEnterNumber.INSTANCE)) {
            // The copy mask 30 (binary 11110) lines up with the four null arguments, so only the
            // screen state changes while number, token, report model and open type are kept.
            getState().setValue(SharedViewState.copy((SharedViewState) getState().getValue(), TvLoginState.EnterNumber, null, null, null, null, 30));
            return;
        }
        if (action instanceof OnOpenVerify) {
            SharedViewState sharedViewState = (SharedViewState) getState().getValue();
            OnOpenVerify onOpenVerify = (OnOpenVerify) action;
            // Mask 25 (binary 11001) keeps the screen, report model and open type, and takes the
            // new number and token.
            SharedViewState sharedViewStateCopy = SharedViewState.copy(sharedViewState, null, onOpenVerify.getNumber(), onOpenVerify.getToken(), null, null, 25);
            getState().setValue(sharedViewStateCopy);
            // Number and token are stored in a separate update before the switch to Verify, so
            // observers can briefly see the new values on the old screen.
            getState().setValue(SharedViewState.copy((SharedViewState) getState().getValue(), TvLoginState.Verify, null, null, null, null, 30));
            return;
        }
        if (action instanceof ChangeState) {
            getState().setValue(SharedViewState.copy((SharedViewState) getState().getValue(), ((ChangeState) action).getState(), null, null, null, null, 30));
            return;
        }
        if (action instanceof UpdateMovieDetail) {
            SharedViewState sharedViewState2 = (SharedViewState) getState().getValue();
            UpdateMovieDetail updateMovieDetail = (UpdateMovieDetail) action;
            ReportModel reportModel = new ReportModel(updateMovieDetail.getMovieId(), updateMovieDetail.getMovieTitle(), updateMovieDetail.getAction(), updateMovieDetail.getEpisodeId());
            String type = updateMovieDetail.getType();
            OpenLoginType openLoginType;
            // Each hash case is confirmed with equals, so only the exact strings Profile, Program
            // and Playlist select their types; any other text, even one sharing a hash, becomes
            // Profile.
            switch (type.hashCode()) {
                case 1355227529:
                    if (type.equals("Profile")) {
                        openLoginType = OpenLoginType.Profile;
                    } else {
                        openLoginType = OpenLoginType.Profile;
                    }
                    break;
                case 1355265636:
                    if (type.equals("Program")) {
                        openLoginType = OpenLoginType.Program;
                    } else {
                        openLoginType = OpenLoginType.Profile;
                    }
                    break;
                case 1944118770:
                    if (type.equals("Playlist")) {
                        openLoginType = OpenLoginType.Playlist;
                    } else {
                        openLoginType = OpenLoginType.Profile;
                    }
                    break;
                default:
                    openLoginType = OpenLoginType.Profile;
                    break;
            }
            // Mask 7 (binary 00111) keeps screen, number and token, and replaces the report model
            // and open type.
            getState().setValue(SharedViewState.copy(sharedViewState2, null, null, null, reportModel, openLoginType, 7));
            return;
        }
        if (action instanceof OnLoginCompleted) {
            TvLoginActivityViewModelOnIntentKt.onLoginSucceeded(this);
            return;
        }
        if (!action.equals(ReportLoginState.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        // The login state is reported before CloseLogin is sent, so the report is made while the
        // login is still open.
        TvLoginActivityViewModelReportLoginStateKt.reportLoginState(this);
        sendAction(TvLoginEvent.CloseLogin.INSTANCE);
    }
}
