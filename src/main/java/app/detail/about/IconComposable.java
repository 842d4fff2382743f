/*
 * A Function2 restart callback that runs AboutSynopsis.Synopsis again with the string and Modifier
 * captured at construction. It passes the saved changed flags with bit 1 set. Both switch branches
 * make the same call, so the variant value does not change the outcome.
 */
package app.detail.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/** Recomposition callback for AboutSynopsis. */
public final class IconComposable implements Function2 {
    public final int variant;
    /**
     * Passed as the first argument to Synopsis on each restart.
     */
    public final String iconPath;
    public final Modifier modifier;
    public final int changedFlagsBits;

    public IconComposable(String iconPath, Modifier modifier, int changedFlagsBits, int variant) {
        this.variant = variant;
        this.iconPath = iconPath;
        this.modifier = modifier;
        this.changedFlagsBits = changedFlagsBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $iconPath = this.iconPath;
                Modifier $modifier = this.modifier;
                // Sets bit 1 on the saved flags before updateChangedFlags, so stored flags of 6
                // become 7.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer c2 = c;
                Composer composer2 = c2;
                AboutSynopsis.Synopsis($iconPath, $modifier, composer2, $changed$iv);
                return Unit.INSTANCE;
            }
            // Identical to case 0, so any variant other than 0 behaves the same way.
            default: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $iconPath = this.iconPath;
                Modifier $modifier = this.modifier;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer c2 = c;
                Composer composer2 = c2;
                AboutSynopsis.Synopsis($iconPath, $modifier, composer2, $changed$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
