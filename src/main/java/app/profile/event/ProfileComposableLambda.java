/*
 * Packs the arguments of one composable call into a Function2, so the call can run later with a
 * Composer and a changed value. Each constructor fixes variant and stores its arguments in the
 * shared Object fields. invoke casts them back and calls ProfileScreen for 0,
 * ReelsSettingsSheetKt.settingsSheet for 1, or ComposableLambdaImpl.r for 2. Because the field
 * names are reused across variants, each constructor and its matching invoke branch must agree on
 * which field holds which argument.
 */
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
public final class ProfileComposableLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors: 0 by the ProfileViewModel one, 1 by the ReelsSettingsSection
     * one and 2 by the ComposableLambdaImpl one. invoke's default branch serves 2.
     */
    public final int variant;

    /**
     * Holds the ProfileViewModel, the ReelsSettingsSection or the ComposableLambdaImpl, depending
     * on variant.
     */
    public final Object content;

    /**
     * Field names do not match roles. In variant 0 viewModel holds a Function0, and in
     * variant 1 onFifth holds a Function1.
     */
    public final Object viewModel;
    public final Object onFifth;
    public final Object items;
    public final Object onFirst;
    public final Object onSecond;
    public final Object onThird;
    public final Object onFourth;
    /**
     * Changed bits captured at construction. In variants 0 and 1, invoke ORs in bit 1 before
     * updateChangedFlags, so 6 becomes 7 and 7 stays 7. Variant 2 passes them to r unchanged.
     */
    public final int flags;

    /**
     * Variant 0. The stored arguments reach ProfileScreen in this same order, so adding a
     * parameter means changing both this constructor and the case 0 call.
     */
    public ProfileComposableLambda(final ProfileViewModel content, final kotlin.jvm.functions.Function0 viewModel, final kotlin.jvm.functions.Function3 onFifth, final kotlin.jvm.functions.Function0 items, final kotlin.jvm.functions.Function0 onFirst, final kotlin.jvm.functions.Function0 onSecond, final kotlin.jvm.functions.Function0 onThird, final kotlin.jvm.functions.Function0 onFourth, final int flags) {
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
                // The changed argument is only checked above to be an Integer. The stored flags,
                // not that argument, decide the value ProfileScreen receives.
                final Composer composer = (Composer) composerObject;
                ProfileScreenKt.ProfileScreen((ProfileViewModel) this.content, (kotlin.jvm.functions.Function0) this.viewModel, (kotlin.jvm.functions.Function3) this.onFifth, (kotlin.jvm.functions.Function0) this.items, (kotlin.jvm.functions.Function0) this.onFirst, (kotlin.jvm.functions.Function0) this.onSecond, (kotlin.jvm.functions.Function0) this.onThird, (kotlin.jvm.functions.Function0) this.onFourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changed).intValue();
                final Composer composer = (Composer) composerObject;
                // Flags are handled as in case 0. Each cast must match the type the variant 1
                // constructor accepted, or invoke throws a ClassCastException.
                ReelsSettingsSheetKt.settingsSheet((ReelsSettingsSection) this.content, (List) this.items, (MediaTracks) this.onFirst, (kotlin.jvm.functions.Function1) this.onSecond, (kotlin.jvm.functions.Function1) this.onThird, (kotlin.jvm.functions.Function1) this.onFourth, (kotlin.jvm.functions.Function1) this.onFifth, (kotlin.jvm.functions.Function0) this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

                return Unit.INSTANCE;
            }
            default:
                // Forwards every stored field, the composer and changed unboxed to int, and
                // returns whatever r returns instead of Unit.
                return ComposableLambdaImpl.r(((ComposableLambdaImpl) this.content), this.viewModel, this.items, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.flags, ((Composer) composerObject), ((int) changed));
        }
    }

    /**
     * Variant 2 keeps the arguments untyped and in the order r receives them, so no cast happens
     * until r runs.
     */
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
     * viewModel receives the trailing Function0, and the four ValueCallbacks fill onSecond
     * through onFifth.
     */
    public ProfileComposableLambda(final ReelsSettingsSection content, final List items, final MediaTracks onFirst, final kotlin.jvm.functions.Function1 onSecond, final kotlin.jvm.functions.Function1 onThird, final kotlin.jvm.functions.Function1 onFourth, final kotlin.jvm.functions.Function1 onFifth, final kotlin.jvm.functions.Function0 viewModel, final int flags) {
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
