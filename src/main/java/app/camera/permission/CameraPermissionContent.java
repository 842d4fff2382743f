/*
 * Holds the arguments of one composable call so that Compose can replay it later as a two-argument
 * function of a Composer and an int. The kind field picks the target: 0 renders
 * NeedCameraPermissionScreen.renderScreen, 1 calls SubtitleOptionKt.OptionSwitch, and any other
 * value forwards to AndroidSelectionHandles_androidKt.a. A constructor sets every field once, and
 * invoke only reads them.
 */
package app.camera.permission;

import app.ui.compose.SubtitleOptionKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class CameraPermissionContent implements Function2 {
    /**
     * Picks the branch in invoke; the four-argument constructor always sets it to 1.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 action;
    public final boolean checked;
    /**
     * Changed-flag bits of the original call; kinds 0 and 1 OR in bit 1 and pass the result
     * through updateChangedFlags, while the default branch passes the raw value.
     */
    public final int changed;

    public CameraPermissionContent(Modifier modifier, Function0 action, boolean checked, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In kinds 0 and 1 the second argument is only unboxed on the line above and its
                // value is never used; a null there throws NullPointerException before anything
                // renders.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NeedCameraPermissionScreen.renderScreen(this.modifier, this.action, this.checked, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubtitleOptionKt.OptionSwitch(this.modifier, this.action, this.checked, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return AndroidSelectionHandles_androidKt.a(this.modifier, this.action, this.checked, this.changed, composer, intValue);
            }
        }
    }

    /**
     * Constructor for the OptionSwitch call, with kind fixed to 1; note that checked comes before
     * action here, unlike in the five-argument constructor.
     */
    public CameraPermissionContent(Modifier modifier, boolean checked, Function0 action, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.checked = checked;
        this.action = action;
        this.changed = changed;
    }
}
