/*
 * A Function2 restart callback that runs AboutInfoRowKt.AboutInfoRow again with the title,
 * Modifier and nested content lambda captured at construction. It passes the saved changed flags
 * with bit 1 set and returns Unit. Both switch branches make the same call.
 */
package app.detail.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/** Recomposition callback for AboutInfoRow. */
public final class TitleComposable implements Function2 {
    public final int variant;
    public final String title;
    public final Modifier modifier;
    /**
     * A nested composable lambda passed through as AboutInfoRow's third argument.
     */
    public final Function2 extraContent;
    public final int changedFlagsBits;

    public TitleComposable(String titleString, Modifier modifier, Function2 content, int changedFlagsBits, int variant) {
        this.variant = variant;
        this.title = titleString;
        this.modifier = modifier;
        this.extraContent = content;
        this.changedFlagsBits = changedFlagsBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int i = this.variant;
        Composer c = (Composer) composer;
        ((Number) changedArg).intValue();
        switch (i) {
            case 0: {
                // Read as Object and cast back to String at the call, so the field must hold a
                // String.
                Object t = this.title;
                Modifier m = this.modifier;
                Function2 content = this.extraContent;
                Composer $composer = c;
                // Sets bit 1 on the saved flags, so 2 becomes 3 before updateChangedFlags.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer composer2 = $composer;
                Composer $composer3 = composer2;
                AboutInfoRowKt.AboutInfoRow((String) t, m, content, $composer3, $changed$iv);
                break;
            }
            default: {
                Object t = this.title;
                Modifier m = this.modifier;
                Function2 content = this.extraContent;
                Composer $composer = c;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                AboutInfoRowKt.AboutInfoRow((String) t, m, content, $composer, $changed$iv);
                break;
            }
        }
        // Both branches break here, so Unit is returned whatever the variant.
        return Unit.INSTANCE;
    }
}
