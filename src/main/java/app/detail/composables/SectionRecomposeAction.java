/*
 * Restart lambda that re-runs SeasonItem with the captured state when Compose recomposes its
 * scope.
 */
package app.detail.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SectionRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final SeasonItemData state;
    public final int changed;

    public SectionRecomposeAction(SeasonItemData seasonItemData, int changed, int kind) {
        this.kind = kind;
        this.state = seasonItemData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
        case 0:
            // ORing 1 sets the force bit so the restarted call runs, and updateChangedFlags
            // adjusts the rest of the stored flags first.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SeasonItemKt.SeasonItem(this.state, composer, updateChangedFlags);
            break;
        // Any kind other than 0 lands here and makes the same call as case 0.
        default:
            int itemFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SeasonItemKt.SeasonItem(this.state, composer, itemFlags);
            break;
        }
        return Unit.INSTANCE;
    }
}
