/*
 * A Function0 that binds an int to a Function1. On each invoke, it boxes the int and passes it to
 * the callback, then returns Unit. Every kind branch does exactly the same thing, so the kind
 * value has no effect on behaviour.
 */
package app.parental.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    /**
     * The first int is the value passed to the callback and the second is kind, followed by the
     * callback.
     */
    public IntCallback(int i, int i2, Function1 valueCallback) {
        this.kind = i2;
        this.callback = valueCallback;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        // All five branches are identical, so any kind, including negative values, gives the same
        // call and result.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
