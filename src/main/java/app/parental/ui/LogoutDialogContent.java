/*
 * Recompose callback that reruns LogoutDialogKt.LogoutDialog with the arguments captured when the
 * callback was created. The composer is taken from the first argument of invoke, and the second
 * argument is ignored. The constructor order differs from LogoutCardContent: colours come before
 * spacing and tint, and background sits near the end. Values must therefore be matched by name,
 * not by position, when moving between the two.
 */
package app.parental.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LogoutDialogContent implements Function2 {

    public final String title;
    public final String message;
    public final long titleColor;
    public final long messageColor;
    public final long buttonColor;
    public final long cancelColor;
    public final long borderColor;
    public final long contentColor;
    public final Dp spacing;
    public final Color tint;
    public final long iconColor;
    public final long backgroundColor;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * First group of changed bits for the dialog's parameters. The dialog takes fourteen values,
     * so its bits are split across this int and the next.
     */
    public final int changedFlags;
    /**
     * Second group of changed bits. It is only normalised on recomposition, never forced.
     */
    public final int nextChangedFlags;

    public LogoutDialogContent(String title, String message, long titleColor, long messageColor, long buttonColor, long cancelColor, long borderColor, long contentColor, Dp spacing, Color tint, long iconColor, long backgroundColor, Function0 onConfirm, Function0 onDismiss, int changedFlags, int nextChangedFlags) {
        this.title = title;
        this.message = message;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.buttonColor = buttonColor;
        this.cancelColor = cancelColor;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.spacing = spacing;
        this.tint = tint;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public Object invoke(Object t, Object r) {
        // Recomposes LogoutDialog with the captured arguments.
        Composer composer = (Composer) t;
        // ORing in 1 sets bit 0 of the first group, so the dialog re-executes even when the
        // remaining bits say its inputs are unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.nextChangedFlags;
        // The second group gets no force bit, because bit 0 of the first group already forces the
        // call.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i);
        // The arguments go back in the dialog's own parameter order, followed by the composer and
        // the two normalised flag groups.
        LogoutDialogKt.LogoutDialog(this.title, this.message, this.titleColor, this.messageColor, this.buttonColor, this.cancelColor, this.borderColor, this.contentColor, this.spacing, this.tint, this.iconColor, this.backgroundColor, this.onConfirm, this.onDismiss, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
