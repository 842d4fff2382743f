/*
 * Binds a string to a one-argument callback, so the pair can run later as a no-argument function
 * that returns Unit.
 */
package app.search.chips;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StringCallbackAction implements Function0 {
    public final Function1 callback;
    public final String argument;
    public final int type;

    public StringCallbackAction(int type, String query, Function1 callback) {
        this.type = type;
        this.callback = callback;
        this.argument = query;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so type does not change what invoke does.
        switch (this.type) {
            case 0:
                callback.invoke(this.argument);
                break;
            default:
                callback.invoke(this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
