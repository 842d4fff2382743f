/*
 * A Function2 restart callback that runs AboutPersonSection.PersonRow again with the name, list,
 * click handler, expansion flag, Modifier and text captured at construction. It replays two flag
 * words. The first gets bit 1 set through updateChangedFlags, and the second is forwarded as
 * stored. Both switch branches make the same call.
 */
package app.detail.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/** Recomposition callback for AboutPersonSection.PersonRow. */
public final class ListComposable implements Function2 {
    public final int variant;
    public final String name;
    /**
     * A raw ArrayList passed to PersonRow by reference, so the caller's later edits are what gets
     * drawn.
     */
    public final ArrayList items;
    public final Function1 onItemClick;
    public final boolean isExpanded;
    public final Modifier modifier;
    /**
     * Holds the constructor's content argument and is passed as PersonRow's sixth argument.
     */
    public final String infoText;
    public final int changedFlagsBits;
    /**
     * The second flag word, forwarded untouched, unlike changedFlagsBits.
     */
    public final int rememberChangedBits;

    /**
     * The parameter order matches PersonRow's arguments, followed by the two flag words and then
     * the variant.
     */
    public ListComposable(String name, ArrayList items, Function1 onItemClick, boolean isExpanded,
            Modifier modifier, String content, int changedFlagsBits, int rememberChangedFlagsBits, int variant) {
        this.variant = variant;
        this.name = name;
        this.items = items;
        this.onItemClick = onItemClick;
        this.isExpanded = isExpanded;
        this.modifier = modifier;
        this.infoText = content;
        this.changedFlagsBits = changedFlagsBits;
        this.rememberChangedBits = rememberChangedFlagsBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $name = this.name;
                ArrayList $items = this.items;
                Function1 $onItemClick = this.onItemClick;
                boolean $isExpanded = isExpanded;
                Modifier $modifier = this.modifier;
                String $content = this.infoText;
                // Only the first flag word gets bit 1. For example, stored 4 becomes 5 before
                // updateChangedFlags.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                // Passed exactly as saved, with no bit set and no updateChangedFlags call.
                int $rememberChangedFlags$iv = this.rememberChangedBits;
                Composer c2 = c;
                Composer $composer = c2;
                AboutPersonSection.PersonRow($name, $items, $onItemClick, $isExpanded, $modifier, $content, $composer, $changed$iv, $rememberChangedFlags$iv);
                return Unit.INSTANCE;
            }
            // Same call as case 0, so any variant other than 0 behaves identically.
            default: {
                Composer c = (Composer) composer;
                ((Number) changedArg).intValue();
                String $name = this.name;
                ArrayList $items = this.items;
                Function1 $onItemClick = this.onItemClick;
                boolean $isExpanded = isExpanded;
                Modifier $modifier = this.modifier;
                String $content = this.infoText;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                int $rememberChangedFlags$iv = this.rememberChangedBits;
                Composer c3 = c;
                Composer $composer = c3;
                AboutPersonSection.PersonRow($name, $items, $onItemClick, $isExpanded, $modifier, $content, $composer, $changed$iv, $rememberChangedFlags$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
