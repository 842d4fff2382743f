package app.detail.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda shared by two composables. The type of the modifier field must match kind: a
 * Modifier for kind 0 and an kotlin.jvm.functions.Function1 for any other kind. Otherwise the cast throws.
 */
public final class ModifierRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float size;
    public final Object modifier;
    public final int changed;

    public ModifierRecomposeAction(float size, Object modifier, int changed, int kind) {
        this.kind = kind;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                // Recomposes watchProgressCircle, with bit 0 set to force execution.
                EpisodeListScreenKt.watchProgressCircle(this.size, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // Recomposes StarRatingBar, passing size and the callback stored in modifier.
                RatingKt.StarRatingBar(this.size, (kotlin.jvm.functions.Function1) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
