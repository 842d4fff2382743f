/*
 * Builds the content of a logout dialog in two layers from one class. An outer instance, with any
 * non-zero kind, provides right-to-left layout direction and wraps a fresh kind-0 copy of itself
 * in a remembered composable lambda. That inner copy draws a rounded card and hands the title,
 * message, colours and both callbacks on to LogoutDialogLayout. The copy carries every field
 * unchanged, so only kind differs between the layers. Both layers skip their body when the
 * composer reports that nothing needs running.
 */
package app.parental.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Kind 0 draws the dialog card; any other kind provides a right-to-left layout around it.
public final class LogoutCardContent implements Function2 {

    /**
     * Kind 0 selects the card branch; every other value selects the RTL wrapper, which itself
     * creates a kind-0 instance.
     */
    public final int kind;
    public final long background;
    public final String title;
    public final String message;
    public final long titleColor;
    public final long messageColor;
    public final Dp spacing;
    public final Color tint;
    public final Function0 onConfirm;
    public final long buttonColor;
    public final Function0 onDismiss;
    public final long cancelColor;
    public final long borderColor;
    public final long contentColor;
    public final long iconColor;

    /**
     * Kind comes last. The other values are stored as given and later copied, field by field, into
     * the inner instance.
     */
    public LogoutCardContent(long background, String title, String message, long titleColor, long messageColor, Dp spacing, Color tint, Function0 onConfirm, long buttonColor, Function0 onDismiss, long cancelColor, long borderColor, long contentColor, long iconColor, int kind) {
        this.kind = kind;
        this.background = background;
        this.title = title;
        this.message = message;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.spacing = spacing;
        this.tint = tint;
        this.onConfirm = onConfirm;
        this.buttonColor = buttonColor;
        this.onDismiss = onDismiss;
        this.cancelColor = cancelColor;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.iconColor = iconColor;
    }

    @Override
    public Object invoke(Object t, Object r) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) t;
                int flags = (Integer) r;
                // The body runs only when the low two bits of flags are not 2. Bit 0 is passed
                // along so the composer can force execution anyway.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key 430347294 is the same key the outer branch uses when it
                        // remembers this lambda.
                        ComposerKt.traceEventStart(430347294, flags, -1, "com.pelnomex.app.ui_profile.screens.profile.composable.LogoutDialog.<anonymous>.<anonymous> (LogoutDialog.kt:54)");
                    }
                    // Width is applied before padding, so the 8 dp padding sits inside the 300 dp
                    // width. That leaves 300 − 2 × 8 = 284 dp for the card.
                    Modifier modifier = PaddingKt.padding_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(300)), Dp.constructor_impl(8));
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16));
                    // Remembering under a fixed key lets the layout lambda survive recomposition.
                    // Every field except background goes to the layout; background goes to the
                    // Card instead.
                    ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-535427429, true, new LogoutDialogLayout(this.title, this.message, this.titleColor, this.messageColor, this.spacing, this.tint, this.onConfirm, this.buttonColor, this.onDismiss, this.cancelColor, this.borderColor, this.contentColor, this.iconColor), composer, 54);
                    CardKt.Card_F_jzlyU(modifier, shape, this.background, 0L, null, 0.0f, composableLambdaRememberComposableLambda, composer, 1572870, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, the composer must still be advanced past this
                    // group, or later groups would be misread.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) t;
                int flags = (Integer) r;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1248854238, flags, -1, "com.pelnomex.app.ui_profile.screens.profile.composable.LogoutDialog.<anonymous> (LogoutDialog.kt:53)");
                    }
                    // Forces right-to-left layout for everything inside, whatever the surrounding
                    // direction is.
                    ProvidedValue<LayoutDirection> value = CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl);
                    // Same values with kind 0, so invoking this copy takes the card branch rather
                    // than wrapping again.
                    LogoutCardContent content = new LogoutCardContent(this.background, this.title, this.message, this.titleColor, this.messageColor, this.spacing, this.tint, this.onConfirm, this.buttonColor, this.onDismiss, this.cancelColor, this.borderColor, this.contentColor, this.iconColor, 0);
                    int i = ProvidedValue.$stable | 48;
                    // Content is remembered under 430347294, matching the key traced by the kind-0
                    // branch.
                    CompositionLocalKt.CompositionLocalProvider(value, ComposableLambdaKt.rememberComposableLambda(430347294, true, content, composer, 54), composer, i);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skips the whole wrapped subtree when nothing has changed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
