/*
 * Holds a composable call as a two-argument function of a Composer and an Integer, so it can be
 * run again later. The kind code chooses the navigation bar, a single navigation icon, or a
 * text-field helper, and target, flag and flags are the captured arguments. For the first two, bit
 * 0 of the stored flags is set before updateChangedFlags, and the incoming Integer is ignored.
 */
package app.navigation;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class ComposeLambda implements X8.o {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int flags;

    /**
     * Arguments come in a different order from the fields: flags, flag, kind, then target.
     */
    public ComposeLambda(int flags, boolean flag, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.flags = flags;
    }

    // kind selects which composable is called again with the stored arguments
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    NavController navController = (NavController) this.target;
                    // p2 is unboxed only to check its type, so a non-Integer throws
                    // ClassCastException and null throws NullPointerException.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    HomeNavigationBarKt.HomeNavigationBar(navController, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    NavDestination2 destination = (NavDestination2) this.target;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    HomeNavigationBarKt.NavigationIcon(destination, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1, such as 2 or -1, lands here, where flags is passed on
            // unchanged and p2's int is forwarded instead of dropped.
            default:
                {
                    TextFieldSelectionManager manager = (TextFieldSelectionManager) this.target;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Returns whatever CoreTextFieldKt.a returns, not Unit.
                    return CoreTextFieldKt.a(manager, flag, flags, composer, intValue);
                }
        }
    }
}
