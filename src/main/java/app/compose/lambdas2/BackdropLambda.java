/*
 * Runs one of two fixed bodies when invoked, chosen by the type code given at construction, using
 * five untyped captured values whose meaning depends on that code. With type 0 it handles a movie
 * rating: a logged-in user's rating is submitted and the dialog state is cleared, otherwise
 * LoginNavigator.openLogin is called for the Rate action. Any other type forwards the five values
 * to BackdropScaffoldKt.c and returns its result.
 */
package app.compose.lambdas2;

import app.encoding2.LoginNavigator;

import app.event.MovieViewState;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.ui_login.LoginActivity;

public final class BackdropLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the body in invoke: 0 for the rating action, any other value for the
     * BackdropScaffoldKt.c call; the casts there throw ClassCastException if the captured objects
     * do not match that body's types.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BackdropLambda(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                {
                    MovieDetailViewModel viewModel = (MovieDetailViewModel) first;
                    Context context = (Context) second;
                    String origin = (String) third;
                    State rating = (MutableState) fourth;
                    MutableState dialogVisible = (MutableState) fifth;
                    // Login state is read from the view model's current view state at the moment
                    // of invocation, not when the lambda was built.
                    if (((MovieViewState) viewModel.getViewState().getValue()).isLoggedIn) {
                        // The float rating is truncated toward zero by the int cast, so 4.7 is
                        // submitted as 4 and 0.9 as 0.
                        viewModel.submitRating((int) ((Number) rating.getValue()).floatValue(), null);
                        // The dialog is closed only after submitting; in the login branch its
                        // state is left unchanged.
                        dialogVisible.setValue(Boolean.FALSE);
                    } else {
                        // Not logged in: open the login flow for the rate action instead
                        String contentId = ((MovieViewState) viewModel.getViewState().getValue()).contentId;
                        MovieDetailActions action = MovieDetailActions.Rate;
                        int requestCode = LoginActivity.requestCode;
                        // The origin string and the current contentId go to the login call, with
                        // an empty string in the fourth position.
                        LoginNavigator.openLogin(context, origin, contentId, "", action);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                return BackdropScaffoldKt.c((BackdropValue) first, (Density) second, (AnimationSpec) third, (kotlin.jvm.functions.Function1) fourth,
                        (SnackbarHostState) fifth);
        }
    }
}
