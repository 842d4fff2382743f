/*
 * Composable content lambda that draws a scrollable tab row from values captured at construction.
 * On each run it calls ScrollableTabRow with the stored selected index and edge padding and a
 * transparent background. The indicator is a lambda built from ContentSlotRenderer for that index,
 * and the shared TabRowSingletons lambda fills the divider slot. Tab content comes from
 * DetailComposables, which gets the tabs, the selected tab, the onSelect callback and the flag.
 */
package app.detail.composables;

import androidx.compose.material.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.categorydetail.state.ContentSlotRenderer;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import java.util.List;

import kotlin.Unit;

public final class ScrollableTabRowContent implements kotlin.jvm.functions.Function2 {
    public final int selectedIndex;
    public final float edgePadding;
    public final List tabs;
    public final ContentDetailTab selectedTab;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean value;

    public ScrollableTabRowContent(int selectedIndex, float edgePadding, List tabs, ContentDetailTab selectedTab, kotlin.jvm.functions.Function1 onSelect, boolean value) {
        this.selectedIndex = selectedIndex;
        this.edgePadding = edgePadding;
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // The body runs unless the low two bits of changed equal 2, which Compose uses to mark
        // that nothing changed; otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-786901687, changed, -1, "com.pelnomex.app.selvoro.detail.composables.ContentDetailTabRow.<anonymous>.<anonymous>.<anonymous> (ContentDetailTabRow.kt:125)");
            }
            long backgroundColor = Color.Companion.getTransparent_0d7_KjU();
            long contentColor = ColorKt.Color(4293782769L);
            // Remembered in the composer so the same indicator lambda instance survives
            // recompositions.
            ComposableLambda indicator = ComposableLambdaKt.rememberComposableLambda(1959342633, true, new ContentSlotRenderer(this.selectedIndex, 1), composer, 54);
            ComposableLambda composableLambda = TabRowSingletons.contentLambda;
            // The trailing 2 is a defaults mask with bit 1 set, so the null second argument, the
            // modifier, takes its default.
            TabRowKt.ScrollableTabRow_sKfQg0A(this.selectedIndex, null, backgroundColor, contentColor, this.edgePadding, indicator, composableLambda, ComposableLambdaKt.rememberComposableLambda(-1045732311, true, new DetailComposables(this.tabs, this.selectedTab, this.onSelect, this.value), composer, 54), composer, 14355840, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
