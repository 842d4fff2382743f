/*
 * Function2 whose mode is fixed by the constructor used. The first constructor sets kind 0, and
 * invoke then replays RateCommentBottomSheetKt.renderRateCommentSheet with the stored arguments.
 * The second sets kind 1, and invoke forwards its arguments plus the composer and change value to
 * TextFieldKt.c and returns that call's result. The shared fields are typed as Object or
 * kotlin.Function so both argument sets fit, and invoke casts them back according to kind.
 */
package app.detail.composables;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class TextFieldContent implements kotlin.jvm.functions.Function2 {
    /**
     * Either 0 or 1, set only by the constructors; it picks both the branch in invoke and the
     * types every cast there expects.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a String in kind 0 and a Function2 in kind 1.
     */
    public final Object value;
    public final Object placeholder;
    /**
     * A Function0 in kind 0 and a Function3 in kind 1.
     */
    public final kotlin.Function trailingIcon;
    public final kotlin.Function onValueChange;
    public final kotlin.Function onClick;
    public final boolean enabled;
    public final float width;
    /**
     * A Function1 in kind 0 and a PaddingValues in kind 1.
     */
    public final Object paddingValues;
    /**
     * Kind 0 forces and adjusts these flags before passing them on, while kind 1 passes them raw
     * beside the change value given to invoke.
     */
    public final int changed;

    /**
     * Field names do not describe kind 0. Arguments are stored under the field named by their
     * position, for example the kotlin.jvm.functions.Function1 argument paddingValues goes into the paddingValues field, and
     * invoke reads them back in the same order.
     */
    public TextFieldContent(Modifier modifier, String value, float width, String placeholder, boolean enabled, kotlin.jvm.functions.Function0 trailingIcon, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 paddingValues, kotlin.jvm.functions.Function0 onValueChange, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
        this.width = width;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.paddingValues = paddingValues;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    /**
     * Each field takes the argument of the same name, and these parameter types are the ones the
     * default branch of invoke casts back to.
     */
    public TextFieldContent(Modifier modifier, kotlin.jvm.functions.Function2 value, kotlin.jvm.functions.Function2 placeholder, kotlin.jvm.functions.Function3 trailingIcon, kotlin.jvm.functions.Function2 onValueChange, kotlin.jvm.functions.Function2 onClick, boolean enabled, float width, PaddingValues paddingValues, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.placeholder = placeholder;
        this.trailingIcon = trailingIcon;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.enabled = enabled;
        this.width = width;
        this.paddingValues = paddingValues;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
        case 0:
            String value = (String) this.value;
            String placeholder = (String) this.placeholder;
            kotlin.jvm.functions.Function0 trailingIcon = (kotlin.jvm.functions.Function0) this.trailingIcon;
            kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.onClick;
            kotlin.jvm.functions.Function1 paddingValues = (kotlin.jvm.functions.Function1) this.paddingValues;
            kotlin.jvm.functions.Function0 onValueChange = (kotlin.jvm.functions.Function0) this.onValueChange;
            Composer composer = (Composer) composerArg;
            // ORing 1 sets the force bit so the restarted sheet call runs.
            int recomposeID = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            RateCommentBottomSheetKt.renderRateCommentSheet(this.modifier, value, this.width, placeholder, this.enabled, trailingIcon, onClick, paddingValues, onValueChange, composer, recomposeID);
            return Unit.INSTANCE;
        default:
            kotlin.jvm.functions.Function2 value2 = (kotlin.jvm.functions.Function2) this.value;
            kotlin.jvm.functions.Function2 placeholder2 = (kotlin.jvm.functions.Function2) this.placeholder;
            kotlin.jvm.functions.Function3 trailingIcon2 = (kotlin.jvm.functions.Function3) this.trailingIcon;
            kotlin.jvm.functions.Function2 onValueChange2 = (kotlin.jvm.functions.Function2) this.onValueChange;
            kotlin.jvm.functions.Function2 onClick2 = (kotlin.jvm.functions.Function2) this.onClick;
            PaddingValues paddingValues2 = (PaddingValues) this.paddingValues;
            // Both the stored changed value and invoke's own change argument are passed, and the
            // call's return value, not Unit, is returned.
            return TextFieldKt.c(this.modifier, value2, placeholder2, trailingIcon2, onValueChange2, onClick2, this.enabled, this.width, paddingValues2, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
