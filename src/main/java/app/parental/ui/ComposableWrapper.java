/*
 * A deferred call to one of 28 composables or Compose library helpers, shaped as a (Composer,
 * Integer) function. Kind selects the target, and the three Object slots are cast to whatever
 * types that target takes, so slot names do not describe their contents. App composables get the
 * stored mask with bit 0 set, passed through updateChangedFlags, and return Unit. Kinds 11 to 20
 * forward the raw mask and the incoming int to library helpers and return their result. Fields are
 * final, so one instance always repeats the same call.
 */
package app.parental.ui;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.pelnomex.app.SharedViewModel;
import com.pelnomex.app.core.feedback.PageError;
import com.pelnomex.app.debugPanel.DebugPanelScreenKt;
import com.pelnomex.app.tapsell_ad.StandardBannerScreenKt;

import java.util.List;

import app.encoding2.ProfileData;
import ads.AdState;
import app.pelnomex.support.MainNavHostKt;
import app.debugpanel.DebugPanelViewModel;
import app.detail.composables.EpisodeHeaderKt;
import app.detail.composables.EpisodeListData;
import app.detail.composables.HorizontalListItemData;
import app.detail.composables.HorizontalListKt;
import app.ui.theme.InlineErrorMessageKt;
import app.ui.theme.PageErrorStateViewKt;
import app.ui.header.PageContentKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import rate.NavController2;
import app.player.options.StartOverMovieDialogKt;
import app.player.options.TrackOption;
import app.camera.permission.CameraPermissionGate;
import app.player.compose.QualityPopUpOptionsKt;
import app.reels.ui.ReelsSettingsSheetKt;
import app.search.chips.SearchHeader;
import app.ui.support.SupportScreenKt;
import app.toolbar.Slider;
import app.toolbar.SliderData;
import app.tracks.MediaTracks;
import app.ui.compose.ImdbRateData;
import app.ui.compose.ImdbRateLayout;
import app.ui.compose.SubmitButtonData;
import app.ui.compose.SubmitButtonKt;

public final class ComposableWrapper implements Function2 {
    /**
     * Cases run from 0 to 26. Any other value reaches DebugPanelScreen, which casts arg to
     * DebugPanelViewModel.
     */
    public final int kind;
    /**
     * Generic slot. It holds data in most cases, but a Function3 in kind 2 and a Function0 in kind
     * 22.
     */
    public final Object arg;
    /**
     * Usually a callback, but kind 8 stores a NavController2 here and kind 24 stores a String.
     */
    public final Object content;
    /**
     * Despite its name, this slot holds a Modifier only in some cases. Kind 8 keeps a
     * SharedViewModel here, kind 5 an EpisodeListData, and kinds 14 and 15 a Function2.
     */
    public final Object modifier;
    /**
     * The changed bitmask captured when the wrapper was built. Depending on kind, it is either
     * ORed with 1 before updateChangedFlags or handed to a library helper untouched.
     */
    public final int changedFlags;

    /**
     * The first int is changedFlags and the second is kind, then arg, content and modifier in that
     * order.
     */
    public ComposableWrapper(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.arg = obj;
        this.content = obj2;
        this.modifier = obj3;
        this.changedFlags = i;
    }

    /**
     * The parameter types only ensure that modifier is a Modifier and content is a Function. The
     * matching case still casts content to its own function arity.
     */
    public ComposableWrapper(Modifier modifier, Object obj, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.arg = obj;
        this.content = function;
        this.changedFlags = i;
    }

    /**
     * The second object goes into modifier and the callback into content, which differs from the
     * positional order of the first constructor.
     */
    public ComposableWrapper(Object obj, Object obj2, Function1 valueCallback, int i, int i2) {
        this.kind = i2;
        this.arg = obj;
        this.modifier = obj2;
        this.content = valueCallback;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ProfileItemData profileItemData = (ProfileItemData) this.arg;
                Function1 valueCallback = (Function1) this.content;
                Modifier modifier = (Modifier) this.modifier;
                ((Integer) second).getClass();
                // Kind 0. With a stored changedFlags of 6, the value passed to updateChangedFlags
                // is 6 | 1 = 7. The Integer cast on the second argument only checks its type, and
                // it throws on null.
                ProfileItemKt.ProfileItem(profileItemData, valueCallback, modifier, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.modifier;
                SliderData sliderData = (SliderData) this.arg;
                Function1 valueCallback2 = (Function1) this.content;
                ((Integer) second).getClass();
                // Kind 1 passes the Modifier first, then the slider data and its value callback.
                Slider.SliderContent(modifier2, sliderData, valueCallback2, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) this.modifier;
                Function3 accountClickHandler = (Function3) this.arg;
                Function2 composableContent = (Function2) this.content;
                ((Integer) second).getClass();
                // Kind 2 takes its Function3 from arg and its Function2 content from content. The
                // gate receives both unchanged.
                CameraPermissionGate.gateByCameraPermission(modifier3, accountClickHandler, composableContent, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                Modifier modifier4 = (Modifier) this.modifier;
                List list = (List) this.arg;
                Function0 zeroArgFunction = (Function0) this.content;
                ((Integer) second).getClass();
                // Kind 3 needs arg to be a List. The element type is not checked here, so a wrong
                // element type fails only inside ContactView.
                SupportScreenKt.ContactView(modifier4, list, zeroArgFunction, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                List list2 = (List) this.arg;
                MediaTracks mediaTracks = (MediaTracks) this.modifier;
                Function1 valueCallback3 = (Function1) this.content;
                ((Integer) second).intValue();
                // Kind 4 unboxes the second argument with intValue instead of getClass. Both throw
                // on null, and the value is discarded either way.
                ReelsSettingsSheetKt.reelsMainSection(list2, mediaTracks, valueCallback3, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                String str = (String) this.arg;
                EpisodeListData episodeListData = (EpisodeListData) this.modifier;
                Function1 valueCallback4 = (Function1) this.content;
                ((Integer) second).intValue();
                // Kind 5 reads the season data from the modifier slot and the selection callback
                // from content.
                EpisodeHeaderKt.SeasonBottomSheet(str, episodeListData, valueCallback4, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                HorizontalListItemData horizontalListItemData = (HorizontalListItemData) this.arg;
                Function1 valueCallback5 = (Function1) this.content;
                Modifier modifier5 = (Modifier) this.modifier;
                ((Integer) second).getClass();
                // Kind 6 builds a horizontal list item from arg, with the click callback in
                // content and the Modifier last.
                HorizontalListKt.HorizontalItem(horizontalListItemData, valueCallback5, modifier5, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                String str2 = (String) this.arg;
                Function0 zeroArgFunction2 = (Function0) this.content;
                Function0 zeroArgFunction3 = (Function0) this.modifier;
                ((Integer) second).intValue();
                // Kind 7 takes two Function0 callbacks, from content and then modifier, and passes
                // them in that order after the history text.
                SearchHeader.HistoryItem(str2, zeroArgFunction2, zeroArgFunction3, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                NavHostController navHostController = (NavHostController) this.arg;
                NavController2 navController2 = (NavController2) this.content;
                SharedViewModel sharedViewModel = (SharedViewModel) this.modifier;
                ((Integer) second).intValue();
                // Kind 8 passes the NavHostController from arg, the NavController2 from content
                // and the SharedViewModel from modifier.
                MainNavHostKt.MainNavHost(navHostController, navController2, sharedViewModel, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                Modifier modifier6 = (Modifier) this.modifier;
                ImdbRateData imdbRateData = (ImdbRateData) this.arg;
                Function1 valueCallback6 = (Function1) this.content;
                ((Integer) second).getClass();
                // Kind 9 passes modifier, then the rating data and the callback.
                ImdbRateLayout.ImdbRate(modifier6, imdbRateData, valueCallback6, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                Modifier modifier7 = (Modifier) this.modifier;
                SubmitButtonData submitButtonData = (SubmitButtonData) this.arg;
                Function0 zeroArgFunction4 = (Function0) this.content;
                ((Integer) second).getClass();
                // Kind 10 passes modifier, then the button data and the Function0 click handler.
                SubmitButtonKt.SubmitButton(modifier7, submitButtonData, zeroArgFunction4, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                Modifier modifier8 = (Modifier) this.modifier;
                String str3 = (String) this.arg;
                Function1 valueCallback7 = (Function1) this.content;
                int intValue = ((Integer) second).intValue();
                // Kinds 11 to 16 share one pattern. The stored mask and the incoming int go to the
                // helper unmodified, and the helper's return value is handed back instead of Unit.
                return CanvasKt.a(modifier8, str3, valueCallback7, this.changedFlags, (Composer) first, intValue);
            case 12:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) this.arg;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.content;
                Function0 zeroArgFunction5 = (Function0) this.modifier;
                int intValue2 = ((Integer) second).intValue();
                // Kind 12 reads the menu session from arg, the data provider from content and the
                // dismiss-style Function0 from modifier.
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, zeroArgFunction5, this.changedFlags, (Composer) first, intValue2);
            case 13:
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) this.arg;
                Function5 clickCallback = (Function5) this.content;
                Function2 composableContent2 = (Function2) this.modifier;
                int intValue3 = ((Integer) second).intValue();
                // Kind 13 expects a Function5 in content and a Function2 in modifier.
                return BasicTextContextMenuProviderKt.b(providableCompositionLocal, clickCallback, composableContent2, this.changedFlags, (Composer) first, intValue3);
            case 14:
                OffsetProvider offsetProvider = (OffsetProvider) this.arg;
                Alignment alignment = (Alignment) this.content;
                Function2 composableContent3 = (Function2) this.modifier;
                int intValue4 = ((Integer) second).intValue();
                // Kind 14 reads the offset provider, the alignment, and content from the modifier
                // slot.
                return AndroidSelectionHandles_androidKt.b(offsetProvider, alignment, composableContent3, this.changedFlags, (Composer) first, intValue4);
            case 15:
                ColumnScope columnScope = (ColumnScope) this.arg;
                Function2 composableContent4 = (Function2) this.content;
                Function2 composableContent5 = (Function2) this.modifier;
                int intValue5 = ((Integer) second).intValue();
                // Kind 15 passes a ColumnScope and two Function2 slots to the dialog helper.
                return AlertDialogKt.c(columnScope, composableContent4, composableContent5, this.changedFlags, (Composer) first, intValue5);
            case 16:
                BackdropValue backdropValue = (BackdropValue) this.arg;
                Function2 composableContent8 = (Function2) this.content;
                Function2 composableContent9 = (Function2) this.modifier;
                int intValue6 = ((Integer) second).intValue();
                // Kind 16 passes the backdrop value first, then the two Function2 slots.
                return BackdropScaffoldKt.a(backdropValue, composableContent8, composableContent9, this.changedFlags, (Composer) first, intValue6);
            case 17:
                // Kind 17 forwards content and modifier as plain Objects with no cast, so their
                // types are checked only by the lambda implementation.
                return ComposableLambdaImpl.m((ComposableLambdaImpl) this.arg, this.content, this.modifier, this.changedFlags, (Composer) first, ((Integer) second).intValue());
            case 18:
                // Kinds 18 and 19 share LifecycleOwner and Function1 slots and differ only in the
                // scope type read from modifier, start/stop here versus resume/pause below.
                return LifecycleEffectKt.m((LifecycleOwner) this.arg, (LifecycleStartStopEffectScope) this.modifier, (Function1) this.content, this.changedFlags, (Composer) first, ((Integer) second).intValue());
            case 19:
                return LifecycleEffectKt.f((LifecycleOwner) this.arg, (LifecycleResumePauseEffectScope) this.modifier, (Function1) this.content, this.changedFlags, (Composer) first, ((Integer) second).intValue());
            case 20:
                // Kind 20 reads the back stack entry, the SaveableStateHolder from content and the
                // Function2 from modifier.
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.arg, (SaveableStateHolder) this.content, (Function2) this.modifier, this.changedFlags, (Composer) first, ((Integer) second).intValue());
            case 21:
                TrackOption trackOption = (TrackOption) this.arg;
                Function0 zeroArgFunction6 = (Function0) this.modifier;
                Function1 valueCallback8 = (Function1) this.content;
                ((Integer) second).intValue();
                // Kind 21 passes the Function0 from modifier before the Function1 from content,
                // the reverse of their slot order.
                QualityPopUpOptionsKt.QualityPopUpOptions(trackOption, zeroArgFunction6, valueCallback8, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 22:
                Modifier modifier9 = (Modifier) this.modifier;
                Function0 zeroArgFunction7 = (Function0) this.arg;
                Function0 zeroArgFunction8 = (Function0) this.content;
                ((Integer) second).getClass();
                // Kind 22 takes its two Function0 callbacks from arg and content and leads with
                // modifier.
                StartOverMovieDialogKt.StartOverMovieDialog(modifier9, zeroArgFunction7, zeroArgFunction8, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 23:
                Modifier modifier10 = (Modifier) this.modifier;
                AdState adState = (AdState) this.arg;
                Function0 zeroArgFunction9 = (Function0) this.content;
                ((Integer) second).getClass();
                // Kind 23 passes modifier, the ad state and a Function0 callback.
                StandardBannerScreenKt.StandardBannerScreen(modifier10, adState, zeroArgFunction9, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 24:
                String str4 = (String) this.arg;
                String str5 = (String) this.content;
                Modifier modifier11 = (Modifier) this.modifier;
                ((Integer) second).getClass();
                // Kind 24 reads both strings, from arg and content, and puts the Modifier last.
                InlineErrorMessageKt.InlineErrorMessage(str4, str5, modifier11, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 25:
                PageError pageError = (PageError) this.arg;
                Function0 zeroArgFunction10 = (Function0) this.content;
                Modifier modifier12 = (Modifier) this.modifier;
                ((Integer) second).getClass();
                // Kind 25 passes the page error, a retry-style Function0 and the Modifier last.
                PageErrorStateViewKt.PageErrorStateView(pageError, zeroArgFunction10, modifier12, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 26:
                ProfileData profileData = (ProfileData) this.arg;
                Function0 zeroArgFunction11 = (Function0) this.content;
                Function3 accountClickHandler2 = (Function3) this.modifier;
                ((Integer) second).intValue();
                // Kind 26 passes profile data, a Function0 and a Function3 taken from the modifier
                // slot.
                PageContentKt.PageContent(profileData, zeroArgFunction11, accountClickHandler2, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                DebugPanelViewModel debugPanelViewModel = (DebugPanelViewModel) this.arg;
                Function0 zeroArgFunction12 = (Function0) this.content;
                Function0 zeroArgFunction13 = (Function0) this.modifier;
                ((Integer) second).getClass();
                // Catch-all for any kind outside 0 to 26. It needs a DebugPanelViewModel in arg
                // and Function0 values in both other slots.
                DebugPanelScreenKt.DebugPanelScreen(debugPanelViewModel, zeroArgFunction12, zeroArgFunction13, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
