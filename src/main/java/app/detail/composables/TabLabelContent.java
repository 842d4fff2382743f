/*
 * Composable lambda that draws one tab's label as 14 sp text in AppTheme.fontFamily. The text
 * comes from ContentDetailTabRowKt.tabLabel with the stored tab and compact flag, while the
 * selected flag chooses the weight and color.
 */
package app.detail.composables;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.theme2.AppTheme;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import kotlin.Unit;

public final class TabLabelContent implements kotlin.jvm.functions.Function2 {
    public final ContentDetailTab tab;
    public final boolean compact;
    public final boolean selected;

    public TabLabelContent(ContentDetailTab contentDetailTab, boolean compact, boolean selected) {
        this.tab = contentDetailTab;
        this.compact = compact;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Skips drawing when the low two bits of changed equal 2, which marks unchanged inputs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-433873779, changed, -1, "com.pelnomex.app.selvoro.detail.composables.ContentDetailTabRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentDetailTabRow.kt:150)");
            }
            String label = ContentDetailTabRowKt.tabLabel(this.tab, this.compact);
            long fontSize = TextUnitKt.getSp(14);
            boolean selected = this.selected;
            // Selection sets weight and color together: a selected tab is bold in the first color
            // and an unselected one normal in the second, and these two values match DetailTheme's
            // selectedTabColor and unselectedTabColor.
            FontWeight fontWeight = selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            // Null and zero arguments are left to Text's own defaults through the trailing
            // defaults mask.
            TextKt.Text__4IGK_g(label, null, ColorKt.Color(selected ? 4293782769L : 4290229442L), fontSize, null, fontWeight, AppTheme.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
