/*
 * Calls ReviewHeaderSection again with the spacing, count, modifier and changed flags captured at
 * construction, then returns Unit.
 */
package app.reviews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ComposableWrapper implements Function2 {
    public final float spacing;
    public final int count;
    public final Modifier modifier;
    public final int changed;

    public ComposableWrapper(float spacing, int count, Modifier modifier, int changed) {
        this.spacing = spacing;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The incoming int is unboxed but not used. The captured flags get bit value 1 ORed in and
        // pass through updateChangedFlags, and the trailing 0 goes in as the last argument.
        ReviewHeaderSectionKt.ReviewHeaderSection(this.spacing, this.count, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
