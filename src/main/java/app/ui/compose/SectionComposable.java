/*
 * Captures the arguments of a StateSection call so Compose can restart it as a Function2. invoke
 * ignores the incoming changed value and sets bit 0 on the stored flags. It then passes the state,
 * click action, modifier and two long values straight through.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionComposable implements kotlin.jvm.functions.Function2 {
    public final ComposableState uiState;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final long primaryValue;
    public final long secondaryValue;
    public final int changed;

    /**
     * The parameter names do not match the fields they fill. title becomes uiState, subtitle
     * becomes onClick, isDouble becomes modifier, and hasSubtitle and description become the two
     * long values.
     */
    public SectionComposable(ComposableState title, kotlin.jvm.functions.Function0 subtitle, androidx.compose.ui.Modifier isDouble, long hasSubtitle, long description, int i) {
        this.uiState = title;
        this.onClick = subtitle;
        this.modifier = isDouble;
        this.primaryValue = hasSubtitle;
        this.secondaryValue = description;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer sectionComposer = (Composer) composer;
        ((Integer) changed).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableScopeHelpers.StateSection(this.uiState, this.onClick, this.modifier, this.primaryValue, this.secondaryValue, sectionComposer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
