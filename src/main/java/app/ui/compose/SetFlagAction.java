/*
 * A no-argument action that writes a fixed Boolean into a shared MutableState. The value written
 * is chosen by the switchIndex given at construction.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

public final class SetFlagAction implements kotlin.jvm.functions.Function0 {
    public final int switchIndex;
    public final MutableState state;

    public SetFlagAction(MutableState state, int i) {
        this.switchIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Indices 0 and 2 store true. Index 1 and every other value, negatives included, store
        // false.
        switch (this.switchIndex) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
