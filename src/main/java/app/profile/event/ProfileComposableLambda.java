package app.profile.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.reels.ui.ReelsSettingsSheetKt;
import app.tracks.MediaTracks;

import com.pelnomex.app.ui_profile.screens.profile.ProfileScreenKt;
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel;
import com.pelnomex.app.ui_reels.ReelsSettingsSection;

import java.util.List;

import kotlin.Unit;

/**
 * Lambda composable condivisa: {@code variant} sceglie quale composable viene invocato
 * (0 = schermata profilo, 1 = foglio impostazioni reels, altro = ComposableLambdaImpl).
 */
public final class ProfileComposableLambda implements functions.ComposableContent {

    /**
     * Set only by the constructors: 0 for the profile screen, 1 for the reels sheet, 2 for
     * ComposableLambdaImpl.
     */
    public final int variant;

    public final Object content;

    /**
     * Field names do not match roles. In variant 0 viewModel holds a ZeroArgFunction, and in
     * variant 1 onFifth holds a ValueCallback.
     */
    public final Object viewModel;
    public final Object onFifth;
    public final Object items;
    public final Object onFirst;
    public final Object onSecond;
    public final Object onThird;
    public final Object onFourth;
    public final int flags;

    public ProfileComposableLambda(final ProfileViewModel content, final functions.ZeroArgFunction viewModel, final functions.AccountClickHandler onFifth, final functions.ZeroArgFunction items, final functions.ZeroArgFunction onFirst, final functions.ZeroArgFunction onSecond, final functions.ZeroArgFunction onThird, final functions.ZeroArgFunction onFourth, final int flags) {
        this.variant = 0;
        this.content = content;
        this.viewModel = viewModel;
        this.onFifth = onFifth;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object composerObject, final Object changed) {
        switch (this.variant) {
            case 0: {
                ((Integer) changed).getClass();
                final Composer composer = (Composer) composerObject;
                // The stored flags, with the lowest bit set, replace the caller's changed value.
                // The argument order must match ProfileScreen's parameters.
                ProfileScreenKt.ProfileScreen((ProfileViewModel) this.content, (functions.ZeroArgFunction) this.viewModel, (functions.AccountClickHandler) this.onFifth, (functions.ZeroArgFunction) this.items, (functions.ZeroArgFunction) this.onFirst, (functions.ZeroArgFunction) this.onSecond, (functions.ZeroArgFunction) this.onThird, (functions.ZeroArgFunction) this.onFourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changed).intValue();
                final Composer composer = (Composer) composerObject;
                // Fields go in the order content, items, onFirst to onFifth, then viewModel,
                // matching settingsSheet's parameters rather than field names.
                ReelsSettingsSheetKt.settingsSheet((ReelsSettingsSection) this.content, (List) this.items, (MediaTracks) this.onFirst, (functions.ValueCallback) this.onSecond, (functions.ValueCallback) this.onThird, (functions.ValueCallback) this.onFourth, (functions.ValueCallback) this.onFifth, (functions.ZeroArgFunction) this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

                return Unit.INSTANCE;
            }
            default:
                // changed is unboxed by the cast, so it must be a non-null Integer. Fields follow
                // this variant's constructor parameter order.
                return ComposableLambdaImpl.r(((ComposableLambdaImpl) this.content), this.viewModel, this.items, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.flags, ((Composer) composerObject), ((int) changed));
        }
    }

    public ProfileComposableLambda(final ComposableLambdaImpl content, final Object viewModel, final Object items, final Object onFirst, final Object onSecond, final Object onThird, final Object onFourth, final Object onFifth, final int flags) {
        this.variant = 2;
        this.content = content;
        this.viewModel = viewModel;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.flags = flags;

    }

    /**
     * viewModel receives the trailing ZeroArgFunction, and the four ValueCallbacks fill onSecond
     * through onFifth.
     */
    public ProfileComposableLambda(final ReelsSettingsSection content, final List items, final MediaTracks onFirst, final functions.ValueCallback onSecond, final functions.ValueCallback onThird, final functions.ValueCallback onFourth, final functions.ValueCallback onFifth, final functions.ZeroArgFunction viewModel, final int flags) {
        this.variant = 1;
        this.content = content;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.viewModel = viewModel;
        this.flags = flags;

    }
}
