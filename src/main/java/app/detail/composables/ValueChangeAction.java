/*
 * Click handler that sends its stored int to onValueChange, boxed as a Float in kind 0 and as an
 * Integer otherwise; for example, value 3 arrives as 3.0f or as 3.
 */
package app.detail.composables;

import kotlin.Unit;

public final class ValueChangeAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final int value;

    public ValueChangeAction(int value, int kind, kotlin.jvm.functions.Function1 onValueChange) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            // Ints beyond 2^24 in magnitude may round when widened to float.
            this.onValueChange.invoke(Float.valueOf((float) this.value));
            return Unit.INSTANCE;
        default:
            this.onValueChange.invoke(Integer.valueOf(this.value));
            return Unit.INSTANCE;
        }
    }
}
