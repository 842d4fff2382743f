/*
 * Restart lambda that re-runs ContentDetailTabRow when Compose recomposes that scope, using the
 * captured tabs, selected tab, selection callback and modifier; both kind branches make the same
 * call.
 */
package app.detail.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import java.util.List;

import kotlin.Unit;

public final class TabRowRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List tabs;
    public final ContentDetailTab selectedTab;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Modifier modifier;
    public final int changed;

    /**
     * Stores the arguments exactly as the first composition received them, so a restart repeats
     * that call.
     */
    public TabRowRecomposeAction(List tabs, ContentDetailTab selectedTab, kotlin.jvm.functions.Function1 onSelect, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.kind) {
            case 0:
                // ORing 1 into the stored flags forces the restarted call to run, and the final 0
                // is a defaults mask, so every argument, the modifier included, is passed as
                // stored.
                ContentDetailTabRowKt.ContentDetailTabRow(this.tabs, this.selectedTab, this.onSelect, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                break;
            default:
                int recomposeID = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContentDetailTabRowKt.ContentDetailTabRow(this.tabs, this.selectedTab, this.onSelect, this.modifier, (Composer) composer, recomposeID, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
