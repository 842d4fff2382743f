/*
 * Wraps one of two composable calls as a Function2 so Compose can rerun it. The constructor used
 * sets switchIndex. invoke then dispatches to TitledAction or to AndroidCursorHandle's c, passing
 * the stored content, resource id and flags.
 */
package app.ui.compose;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CursorHandleComposable implements kotlin.jvm.functions.Function2 {
    public final int switchIndex;
    public final int titleResId;
    public final Object content;
    public final int changed;

    public CursorHandleComposable(Modifier isFavorite, int name, int i) {
        this.switchIndex = 1;
        this.content = isFavorite;
        this.titleResId = name;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // switchIndex 0 comes only from the Function0 constructor and 1 only from the Modifier
        // constructor. The cast applied to content relies on that pairing.
        switch (this.switchIndex) {
            case 0:
                Composer actionComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Sets bit 0 of the stored flags before updateChangedFlags adjusts them for the
                // restarted call. The incoming value is unboxed and dropped.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableHelpers.TitledAction((kotlin.jvm.functions.Function0) this.content, this.titleResId, actionComposer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                // This branch passes both the stored flags and the incoming changed value, while
                // case 0 uses only the stored flags.
                return AndroidCursorHandle_androidKt.c((Modifier) this.content, this.titleResId, this.changed, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public CursorHandleComposable(int name, kotlin.jvm.functions.Function0 onRemove, int i) {
        this.switchIndex = 0;
        this.titleResId = name;
        this.content = onRemove;
        this.changed = i;
    }
}
