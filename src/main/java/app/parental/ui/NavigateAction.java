/*
 * Wraps a Function0 and usually discards its result, returning Unit. Kind 24 is the only
 * exception. It does not call action directly; it passes action to LibraryCalls.call together with
 * NavControllerImpl and the member name pop$lambda$6, and returns whatever that call yields.
 */
package app.parental.ui;

import androidx.navigation.internal.NavControllerImpl;
import app.core.LibraryCalls;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Runs the wrapped action; kind 24 hands it to NavControllerImpl instead.
public final class NavigateAction implements Function0 {

    /**
     * Only the value 24 changes behaviour; kinds 0 to 23, 25 to 28 and every value outside that
     * range call action directly.
     */
    public final int kind;
    public final Function0 action;

    public NavigateAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: action.invoke(); return Unit.INSTANCE;
            case 1: action.invoke(); return Unit.INSTANCE;
            case 2: action.invoke(); return Unit.INSTANCE;
            case 3: action.invoke(); return Unit.INSTANCE;
            case 4: action.invoke(); return Unit.INSTANCE;
            case 5: action.invoke(); return Unit.INSTANCE;
            case 6: action.invoke(); return Unit.INSTANCE;
            case 7: action.invoke(); return Unit.INSTANCE;
            case 8: action.invoke(); return Unit.INSTANCE;
            case 9: action.invoke(); return Unit.INSTANCE;
            case 10: action.invoke(); return Unit.INSTANCE;
            case 11: action.invoke(); return Unit.INSTANCE;
            case 12: action.invoke(); return Unit.INSTANCE;
            case 13: action.invoke(); return Unit.INSTANCE;
            case 14: action.invoke(); return Unit.INSTANCE;
            case 15: action.invoke(); return Unit.INSTANCE;
            case 16: action.invoke(); return Unit.INSTANCE;
            case 17: action.invoke(); return Unit.INSTANCE;
            case 18: action.invoke(); return Unit.INSTANCE;
            case 19: action.invoke(); return Unit.INSTANCE;
            case 20: action.invoke(); return Unit.INSTANCE;
            case 21: action.invoke(); return Unit.INSTANCE;
            case 22: action.invoke(); return Unit.INSTANCE;
            case 23: action.invoke(); return Unit.INSTANCE;
            // The result is returned unchanged instead of Unit, so callers of kind 24 may get a
            // value other than Unit.
            case 24: return LibraryCalls.call(NavControllerImpl.class, "pop$lambda$6", action);
            case 25: action.invoke(); return Unit.INSTANCE;
            case 26: action.invoke(); return Unit.INSTANCE;
            case 27: action.invoke(); return Unit.INSTANCE;
            case 28: action.invoke(); return Unit.INSTANCE;
            // Catches every kind above 28 as well as negative kinds, with the same effect as the
            // listed cases.
            default: action.invoke(); return Unit.INSTANCE;
        }
    }
}
