/*
 * Captures the arguments of PlayerControlsKt.VolumeSlider and its change-flag word, so the slider
 * can be composed again with a given Composer. invoke passes the stored kind, modifierFlags,
 * callback, content and Modifier unchanged. It checks that the second argument is a non-null
 * Integer without using it, and always returns Unit.
 */
package app.player.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.pelnomex.app.player_v2.composable.PlayerControlsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScreenWrapperComposable implements Function2 {
    public final int changeFlags;
    public final Modifier modifier;
    public final Function0 content;
    public final int modifierFlags;
    public final int kind;
    public final Function1 onAction;

    public ScreenWrapperComposable(
            int kind,
            int modifierFlags,
            Function1 onAction,
            Function0 content,
            Modifier modifier,
            int changeFlags) {
        this.kind = kind;
        this.modifierFlags = modifierFlags;
        this.onAction = onAction;
        this.content = content;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 is set on changeFlags before the Compose runtime's updateChangedFlags adjusts the
        // word.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        PlayerControlsKt.VolumeSlider(this.kind, this.modifierFlags, this.onAction, this.content, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
