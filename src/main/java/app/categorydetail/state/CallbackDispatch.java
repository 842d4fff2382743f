/*
 * Packs many different no-argument callbacks into one Function0 class. The kind code chosen at
 * construction selects which branch invoke runs, and the three Object slots data, value and lambda
 * hold that branch's inputs. Each slot is cast back to its real type only inside its branch. The
 * branches cover category item selection, reels and player back handling, login redirects, screen
 * rotation, player error actions, banner ad display, lifecycle-gated calls, and forwarding to
 * library lambdas through LibraryCalls. Instances share no state; each call reads only its own
 * final fields.
 */
package app.categorydetail.state;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.changelist.OperationKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.DropUnlessLifecycleKt;
import androidx.room.BaseRoomConnectionManager;

import activity.ActivityLookup;
import ads.AdState;
import app.network.constants.PlayerErrorContent;
import app.event.MovieViewState;
import event.OnBugReportClick;
import guard.SdkGuard;
import app.encoding2.LoginNavigator;
import helpers.TextActions;
import reels.CloseSettings;
import app.reels.mvi.ReelsViewState;
import ads.BannerShowListener;
import app.pelnomex.support.BackgroundExecutorKt;
import app.core.LibraryCalls;

import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions;
import com.pelnomex.app.player_core.exo.PlayerErrorAction;
import com.pelnomex.app.player_v2.composable.VideoSettingsState;
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.ui_login.LoginActivity;
import com.pelnomex.app.ui_reels.ReelsViewModel;

import ir.tapsell.mediation.ad.views.banner.BannerContainer;
import ir.tapsell.mediation.ShowBannerAction;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.List;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class CallbackDispatch implements Function0 {
    /**
     * The kind decides how the three slots are read. A slot holding the wrong type for its kind
     * fails with ClassCastException when invoke runs, not at construction.
     */
    public final int kind;
    public final Object data;
    public final Object lambda;
    public final Object value;

    /**
     * The argument order here is (kind, value, data, lambda), but the second constructor takes
     * (data, kind, value, lambda), so callers must pick the overload whose order they fill.
     */
    public CallbackDispatch(int kind, String value, Object data, Object lambda) {
        this.kind = kind;
        this.data = data;
        this.lambda = lambda;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Every branch that does not return another call's result returns Unit.INSTANCE, the
        // Kotlin no-value result.
        Unit unit = Unit.INSTANCE;
        Object lambda = this.lambda;
        Object value = this.value;
        Object data = this.data;
        switch (kind) {
            case 0:
                {
                    // Kind 0: data is the view model, value is the item id and lambda is the item
                    // name. Both strings go into one ItemSelected action.
                    CategoryDetailViewModel viewModel = (CategoryDetailViewModel) data;
                    String itemId = (String) value;
                    String itemName = (String) lambda;
                    viewModel.sendAction(new ItemSelected(itemId, itemName));
                    return unit;
                }
            case 1:
                {
                    ReelsViewModel reelsViewModel = (ReelsViewModel) data;
                    Function0 zeroArgFunction = (Function0) value;
                    // Kind 1 acts as a back handler. When the reels state says settings are
                    // visible, back only closes them and the fallback in value is not called;
                    // otherwise the fallback runs.
                    if (((ReelsViewState) ((MutableState) lambda).getValue()).isSettingsVisible()) {
                        reelsViewModel.dispatch(CloseSettings.INSTANCE);
                    } else {
                        zeroArgFunction.invoke();
                    }
                    return unit;
                }
            case 2:
                // Kind 2 returns whatever TextActions.perform returns, with the slots passed in
                // value, lambda, data order. The three-string constructor below builds this kind.
                return TextActions.perform((String) value, (String) lambda, (String) data);
            case 3:
                {
                    Context context = (Context) data;
                    String movieId = (String) value;
                    // Kind 3 reads the title from the movie view model's state at click time, not
                    // at construction, so it reflects the latest state. Login then opens with an
                    // empty string argument and the WRITE_COMMENT action.
                    String title = ((MovieViewState) ((MovieDetailViewModel) lambda).getState().getValue()).getTitle();
                    MovieDetailActions actions = MovieDetailActions.WRITE_COMMENT;
                    LoginNavigator.openLoginForMovie(context, movieId, title, "", actions);
                    return unit;
                }
            case 4:
                {
                    MovieViewState movieViewState = (MovieViewState) data;
                    MovieDetailViewModel movieDetailViewModel = (MovieDetailViewModel) value;
                    Context context = (Context) lambda;
                    // Kind 4: a logged-in user gets the bug report intent directly. Otherwise
                    // login opens carrying the movie id, the title and the BugReport action.
                    if (movieViewState.isLoggedIn()) {
                        movieDetailViewModel.processIntent(OnBugReportClick.INSTANCE);
                    } else {
                        LoginNavigator.openLoginForMovie(context, movieViewState.getId(), movieViewState.getTitle(), "",
                                MovieDetailActions.BugReport);
                    }
                    return unit;
                }
            case 5:
                // Kinds 5 to 8, 10, 16 and the default branch pass the three slots, cast to the
                // shown types, to LibraryCalls.call along with an owning class and a member name.
                // They return its result unchanged.
                return LibraryCalls.call(LazyListItemProviderKt.class, "rememberLazyListItemProviderLambda$lambda$0$1", (State) data, (LazyListState) value, (LazyItemScopeImpl) lambda);
            case 6:
                return LibraryCalls.call(LazyLayoutPagerKt.class, "rememberPagerItemProviderLambda$lambda$0$0", (State) data, (State) value, (Function0) lambda);
            case 7:
                return LibraryCalls.call(BringIntoViewResponderNode.class, "bringIntoView$lambda$1", (BringIntoViewResponderNode) data, (LayoutCoordinates) value,
                        (Function0) lambda);
            case 8:
                return LibraryCalls.call(OperationKt.class, "attachComposeStackTrace$lambda$0", (Anchor) data, (SlotWriter) value, (OperationErrorContext) lambda);
            case 9:
                // Kind 9 runs the callback only when the owner's lifecycle is at or past the
                // stored state. For example, with value RESUMED and the owner only STARTED, the
                // call is dropped rather than queued.
                if (((LifecycleOwner) data).getLifecycle().getCurrentState().isAtLeast((Lifecycle.State) value)) {
                    ((Function0) lambda).invoke();
                }
                return unit;
            case 10:
                // Here the owning class comes from the runtime class of the lambda slot, which is
                // also passed along as an argument.
                return LibraryCalls.call(lambda.getClass(), "openLocked$lambda$1", (BaseRoomConnectionManager) data,
                        lambda, (String) value);
            case 11:
                {
                    Function3 onEvent = (Function3) data;
                    Function1 onClick = (Function1) value;
                    Function0 onBack = (Function0) lambda;
                    // Kind 11 reports "Back" to the event callback with two null extras, then to
                    // the click callback, and only then runs onBack. Both reports therefore happen
                    // before navigation.
                    onEvent.invoke("Back", null, null);
                    onClick.invoke("Back");
                    onBack.invoke();
                    return unit;
                }
            case 12:
                {
                    Function1 onStateChange = (Function1) data;
                    MutableState settingsState = (MutableState) value;
                    MutableState visibleState = (MutableState) lambda;
                    VideoSettingsState videoSettingsState = (VideoSettingsState) settingsState.getValue();
                    VideoSettingsState mainMenu = VideoSettingsState.MAIN_MENU;
                    // Kind 12: from the main menu, back hides the settings panel. From any submenu
                    // it returns to MAIN_MENU and notifies onStateChange, so two presses from a
                    // submenu close the panel.
                    if (videoSettingsState == mainMenu) {
                        visibleState.setValue(Boolean.FALSE);
                    } else {
                        settingsState.setValue(mainMenu);
                        onStateChange.invoke(mainMenu);
                    }
                    return unit;
                }
            case 13:
                {
                    Function3 onEvent = (Function3) data;
                    Function1 onClick = (Function1) value;
                    Context context = (Context) lambda;
                    // Kind 13 reports "Rotate" the same way kind 11 reports back, before changing
                    // orientation. If no Activity can be found from the context, only the two
                    // reports happen.
                    onEvent.invoke("Rotate", null, null);
                    onClick.invoke("Rotate");
                    Activity activity = ActivityLookup.findActivity(context);
                    if (activity != null) {
                        // Landscape (2) switches to portrait (1); anything else switches to landscape (0).
                        if (activity.getResources().getConfiguration().orientation == 2) {
                            activity.setRequestedOrientation(1);
                        } else {
                            activity.setRequestedOrientation(0);
                        }
                    }
                    return unit;
                }
            case 14:
                {
                    PlayerErrorContent playerErrorContent = (PlayerErrorContent) data;
                    Function0 onBack = (Function0) value;
                    Function0 onOther = (Function0) lambda;
                    // Kind 14: only the BACK action runs onBack; every other PlayerErrorAction
                    // value runs onOther.
                    if (playerErrorContent.getAction() == PlayerErrorAction.BACK) {
                        onBack.invoke();
                    } else {
                        onOther.invoke();
                    }
                    return unit;
                }
            case 15:
                {
                    AdState adState = (AdState) data;
                    Activity activity = (Activity) value;
                    Function0 onDone = (Function0) lambda;
                    String adId = adState.adId;
                    // Kind 15 shows a banner only when the ad id is non-empty and the container
                    // state already holds a view. Each failure path logs at level 6 instead of
                    // throwing.
                    if (adId != null && adId.length() != 0) {
                        BannerContainer bannerContainer = (BannerContainer) adState.bannerContainer.getValue();
                        if (bannerContainer != null) {
                            String currentAdId = adState.adId;
                            // The display is posted through BackgroundExecutorKt.run, so it may
                            // not have finished when isLoading is cleared and onDone runs.
                            BannerShowListener serviceHolder = new BannerShowListener(adState);
                            if (currentAdId != null) {
                                BackgroundExecutorKt.run(new ShowBannerAction(currentAdId, bannerContainer, activity, serviceHolder));
                            } else {
                                SdkGuard.INSTANCE.logNotReady("banner ad show");
                            }
                            // Loading is cleared only when a container was found. On the two
                            // logged failure paths, isLoading keeps its current value.
                            adState.isLoading.setValue(Boolean.FALSE);
                        } else {
                            adState.log(6, "adContainer is null");
                        }
                    } else {
                        adState.log(6, "adId is empty");
                    }
                    // onDone runs on every path, whether the banner was posted or a failure was
                    // logged.
                    onDone.invoke();
                    return unit;
                }
            case 16:
                return LibraryCalls.call(CertificatePinner.class, "check$lambda$1", (CertificatePinner) data, (List) lambda, (String) value);
            // Any kind of 17 or above, and any negative kind, reaches this branch.
            default:
                return LibraryCalls.call(ConnectPlan.class, "connectTls$lambda$4", (CertificatePinner) data, (Handshake) value, (Address) lambda);
        }
    }

    /**
     * Fills the same fields as the first constructor, but value and lambda accept any type rather
     * than a String.
     */
    public CallbackDispatch(Object data, int kind, Object value, Object lambda) {
        this.kind = kind;
        this.data = data;
        this.value = value;
        this.lambda = lambda;
    }

    /**
     * Fixes kind 2, so the three strings reach TextActions.perform in (value, lambda, data) order.
     */
    public CallbackDispatch(String value, String lambda, String data) {
        this.kind = 2;
        this.value = value;
        this.lambda = lambda;
        this.data = data;
    }
}
