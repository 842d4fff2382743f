/*
 * A Function2 restart callback that runs AboutPersonCardKt.AboutPersonCard again with the three
 * strings, the click handler and the Modifier captured at construction. It passes the saved
 * changed flags with bit 1 set. Both switch branches make the same call, so the variant value has
 * no effect on the result.
 */
package app.detail.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** Recomposition callback for AboutPersonCard. */
public final class RowComposable implements Function2 {
    public final int variant;
    public final String name;
    /**
     * Passed as AboutPersonCard's second argument, after name and before path.
     */
    public final String content;
    public final String path;
    /**
     * A click handler passed through unchanged as AboutPersonCard's fourth argument.
     */
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlagsBits;

    /**
     * The arguments are in the same order as AboutPersonCard's parameters, followed by the flags
     * and the variant.
     */
    public RowComposable(String name, String content, String path, Function0 onClick, Modifier modifier,
            int changedFlagsBits, int variant) {
        this.variant = variant;
        this.name = name;
        this.content = content;
        this.path = path;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlagsBits = changedFlagsBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $name = this.name;
                String $content = this.content;
                String $path = this.path;
                Function0 $onClick = this.onClick;
                Modifier $modifier = this.modifier;
                // Sets bit 1 on the saved flags, so 8 becomes 9 before updateChangedFlags.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer c2 = c;
                Composer $composer = c2;
                AboutPersonCardKt.AboutPersonCard($name, $content, $path, $onClick, $modifier, $composer, $changed$iv);
                return Unit.INSTANCE;
            }
            // Same call as case 0, so any variant other than 0 gives the same result.
            default: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $name = this.name;
                String $content = this.content;
                String $path = this.path;
                Function0 $onClick = this.onClick;
                Modifier $modifier = this.modifier;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer c2 = c;
                Composer $composer = c2;
                AboutPersonCardKt.AboutPersonCard($name, $content, $path, $onClick, $modifier, $composer, $changed$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
