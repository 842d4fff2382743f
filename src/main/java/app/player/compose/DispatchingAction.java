/*
 * A Function0 adapter that runs a stored callback when invoked, with an integer kind choosing the
 * branch. Every kind except 13 calls the callback and returns Unit, so those kinds differ only as
 * labels. Kind 13 instead hands the callback to Handshake.a and returns whatever that yields,
 * without calling the callback here.
 */
package app.player.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import okhttp3.Handshake;

public final class DispatchingAction implements Function0 {
    /**
     * The branch selector is fixed at construction. Values outside 0 to 16 take the default
     * branch, which behaves like the other non-13 cases.
     */
    public final int kind;
    public final Function0 callback;

    public DispatchingAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                // Every other case drops the callback's own return value. Here the object from
                // Handshake.a becomes the result of invoke.
                return Handshake.a(this.callback);
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
