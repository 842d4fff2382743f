/*
 * Function0 covering three deferred calls chosen by a caseIndex fixed in the constructor: a
 * flag-selected choice between two callbacks, a NavControllerNavigatorState.b call with a back
 * stack entry, and a ReaderRunnable.e call with settings. Each constructor fills target, argument
 * and flag with its own types, and invoke casts them back per case.
 */
package app.reviews;

import app.categorydetail.state.ActionDispatch;

import app.compose.lambdas2.DetailActionLambda;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.Unit;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class NavigationAction implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public NavigationAction(NavController.NavControllerNavigatorState navControllerNavigatorState, NavBackStackEntry navBackStackEntry, boolean flag) {
        this.caseIndex = 1;
        this.target = navControllerNavigatorState;
        this.argument = navBackStackEntry;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                DetailActionLambda detailActionLambda = (DetailActionLambda) this.target;
                ActionDispatch dispatch = (ActionDispatch) this.argument;
                // True runs only the DetailActionLambda and false only the ActionDispatch; both
                // paths return Unit.
                if (this.flag) {
                    detailActionLambda.invoke();
                } else {
                    dispatch.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                return NavController.NavControllerNavigatorState.b((NavController.NavControllerNavigatorState) this.target, (NavBackStackEntry) this.argument, this.flag);
            // Reached for caseIndex 2; here flag is passed before the Settings, while in case 1 it
            // comes after the back stack entry.
            default:
                return Http2Connection.ReaderRunnable.e((Http2Connection.ReaderRunnable) this.target, this.flag, (Settings) this.argument);
        }
    }

    public NavigationAction(boolean flag, DetailActionLambda detailActionLambda, ActionDispatch actionDispatch) {
        this.caseIndex = 0;
        this.flag = flag;
        this.target = detailActionLambda;
        this.argument = actionDispatch;
    }

    /**
     * Stores settings in argument, the same field case 1 uses for its back stack entry.
     */
    public NavigationAction(Http2Connection.ReaderRunnable readerRunnable, boolean flag, Settings settings) {
        this.caseIndex = 2;
        this.target = readerRunnable;
        this.flag = flag;
        this.argument = settings;
    }
}
