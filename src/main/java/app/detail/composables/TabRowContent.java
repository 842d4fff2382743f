/*
 * Composable lambda with two modes set by kind. Kind 0 reads items as a list of tabs and emits one
 * Tab for each. Any other kind reads items as one tab and draws its label in bold 14 sp text. For
 * every tab, kind 0 builds a kind-1 instance as that Tab's text and passes its own selected flag
 * down to it.
 */
package app.detail.composables;

import androidx.compose.material.TabKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.core.ClickAction;
import app.ui.theme2.AppTheme;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import java.util.List;

import kotlin.Unit;

public final class TabRowContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object items;
    public final boolean selected;

    public TabRowContent(Object items, boolean selected, int kind) {
        this.kind = kind;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
        case 0:
            List<ContentDetailTab> items = (List<ContentDetailTab>) this.items;
            Composer composer = (Composer) composerArg;
            int changed = ((Integer) changedArg).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2084801950, changed, -1, "com.pelnomex.app.selvoro.detail.composables.ContentDetailTabRow.<anonymous>.<anonymous>.<anonymous> (ContentDetailTabRow.kt:96)");
                }
                for (ContentDetailTab tab : items) {
                    // Each loop pass reads the next remembered slot; on first composition it is
                    // empty, so a ClickAction is created and stored, and later recompositions
                    // reuse it.
                    Object action = composer.rememberedValue();
                    if (action == Composer.Companion.getEmpty()) {
                        action = new ClickAction(18);
                        composer.updateRememberedValue(action);
                    }
                    // Every tab is passed false as selected and the remembered action as its click
                    // handler, and its text lambda is remembered under one fixed key.
                    TabKt.Tab_0nD_MI0(false, (kotlin.jvm.functions.Function0) action, null, false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1445824954, true, new TabRowContent(tab, selected, 1), composer, 54), null, null, 0L, 0L, composer, 24630, 492);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Unchanged inputs skip the whole loop, so no tab is emitted again.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        // Any kind other than 0 lands here, so items must then be a single ContentDetailTab or the
        // cast throws.
        default:
            ContentDetailTab tab2 = (ContentDetailTab) this.items;
            Composer composer2 = (Composer) composerArg;
            int changed2 = ((Integer) changedArg).intValue();
            if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1445824954, changed2, -1, "com.pelnomex.app.selvoro.detail.composables.ContentDetailTabRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentDetailTabRow.kt:101)");
                }
                // The inherited selected flag goes to tabLabel as its second argument, the same
                // slot TabLabelContent fills with its compact flag.
                TextKt.Text__4IGK_g(ContentDetailTabRowKt.tabLabel(tab2, this.selected), null, 0L, TextUnitKt.getSp(14), null, FontWeight.Companion.getBold(), AppTheme.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 130966);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer2.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
