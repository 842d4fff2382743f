/*
 * Adapts a Function0 so that its own result is discarded and Unit is returned instead. Every
 * branch, default included, calls action exactly once, so kind never changes behaviour.
 */
package app.parental.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Runs the wrapped action for every kind.
public final class InvokeWrapper implements Function0 {

    public final int kind;
    public final Function0 action;

    public InvokeWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Any kind value reaches the same call. A null action throws NullPointerException here, at
        // invoke, not at construction.
        switch (kind) {
            case 0: action.invoke(); return Unit.INSTANCE;
            case 1: action.invoke(); return Unit.INSTANCE;
            case 2: action.invoke(); return Unit.INSTANCE;
            case 3: action.invoke(); return Unit.INSTANCE;
            case 4: action.invoke(); return Unit.INSTANCE;
            case 5: action.invoke(); return Unit.INSTANCE;
            case 6: action.invoke(); return Unit.INSTANCE;
            case 7: action.invoke(); return Unit.INSTANCE;
            default: action.invoke(); return Unit.INSTANCE;
        }
    }
}
