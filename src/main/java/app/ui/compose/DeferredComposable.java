/*
 * Captures the arguments of one of two composable calls so Compose can restart it as a Function2.
 * The Modifier constructor sets switchIndex 0 and prepares a SelectionList call. The
 * PopupPositionProvider constructor sets switchIndex 1 and prepares a BasicTooltipKt.d call.
 * Fields first to fourth are untyped slots whose meaning depends on switchIndex, and invoke casts
 * them back to match. Both branches use the stored changed flags, but only the tooltip branch also
 * passes the composer's incoming flags.
 */
package app.ui.compose;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import app.coroutines.CoroutineScope;

import java.util.List;

public final class DeferredComposable implements kotlin.jvm.functions.Function2 {
    // Selects which composable this instance restarts: 0 for the selection list, 1 for the tooltip popup.
    public final int switchIndex;
    /**
     * Holds the Modifier in the list form and the PopupPositionProvider in the tooltip form.
     */
    public final Object first;
    public final boolean flag;
    /**
     * Holds the item list in the list form and the BasicTooltipState in the tooltip form.
     */
    public final Object second;
    /**
     * Holds the click Function1 in the list form and the CoroutineScope in the tooltip form.
     */
    public final Object third;
    /**
     * Holds the submit Function0 in the list form and the tooltip Function2 in the tooltip form.
     */
    public final kotlin.Function fourth;
    public final int changed;

    public DeferredComposable(PopupPositionProvider provider, BasicTooltipState state, CoroutineScope scope, boolean z, kotlin.jvm.functions.Function2 tooltip, int i) {
        this.switchIndex = 1;
        this.first = provider;
        this.second = state;
        this.third = scope;
        this.flag = z;
        this.fourth = tooltip;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.switchIndex) {
            case 0:
                Composer listComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is set on the stored flags, which then pass through updateChangedFlags.
                // The incoming value is ignored.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object modifier = this.first;
                Object items = this.second;
                Object onClick = this.third;
                Object onSubmit = this.fourth;
                XPreview_DefaultsKt.SelectionList((Modifier) modifier, this.flag, (List) items, (kotlin.jvm.functions.Function1) onClick, (kotlin.jvm.functions.Function0) onSubmit, listComposer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer tooltipComposer = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                Object provider = this.first;
                Object state = this.second;
                Object scope = this.third;
                Object tooltip = this.fourth;
                // The stored flags and the incoming changedFlags go in as separate arguments,
                // without updateChangedFlags.
                return BasicTooltipKt.d((PopupPositionProvider) provider, (BasicTooltipState) state, (CoroutineScope) scope, this.flag, (kotlin.jvm.functions.Function2) tooltip, this.changed, tooltipComposer, changedFlags);
        }
    }

    public DeferredComposable(Modifier modifier, boolean z, List list, kotlin.jvm.functions.Function1 click, kotlin.jvm.functions.Function0 submit, int i) {
        this.switchIndex = 0;
        this.first = modifier;
        this.flag = z;
        this.second = list;
        this.third = click;
        this.fourth = submit;
        this.changed = i;
    }
}
