/*
 * Holds every argument of one AccountField call so the composition can run it again. invoke
 * replays title, value, hint, modifier, enabled, flags and the value callback in their original
 * order, with the stored changed mask updated and param passed through unchanged.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailScreenLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final int flags;
    public final String hint;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final int param;
    public final String title;
    public final String value;

    public DetailScreenLambda(String str, String str2, String str3, Modifier modifier, boolean z, int i, Function1 valueCallback, int i2, int i3) {
        this.title = str;
        this.value = str2;
        this.hint = str3;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i;
        this.onValueChange = valueCallback;
        this.changed = i2;
        this.param = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into changed sets bit 0, the bit that the lambdas here pass to shouldExecute as
        // the force flag, so the replayed call is not skipped.
        AccountDetailScreenKt.AccountField(this.title, this.value, this.hint, this.modifier, this.enabled, this.flags, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.param);
        return Unit.INSTANCE;
    }
}
