/*
 * One Function2 whose meaning depends on kind. Kind 0 and the default branch are composable bodies
 * that draw the captured text or a send icon, while kinds 1 and 2 are Koin definitions that build
 * a Retrofit instance from the captured text. The two shapes take different arguments: kind 0 and
 * the default branch need a Composer and an Integer, and kinds 1 and 2 need a Scope and a
 * ParametersHolder. Mismatched arguments fail with a ClassCastException at the casts.
 */
package app.account;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.reviews.ThemeColors;
import app.ui.theme2.AppTheme;

import com.pelnomex.app.api_pelnomex.di.ApiModuleKt;
import com.pelnomex.app.selvoro.R;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailComposableLambda implements Function2 {
    public final int kind;
    public final String text;

    public DetailComposableLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the changed mask decide whether to draw. A value of 2 there
                // means nothing changed, so the group is skipped and its previous output is kept
                // unless bit 0 forces execution.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-470926170, intValue, -1, "com.pelnomex.app.ui_profile.screens.detail.AccountField.<anonymous>.<anonymous> (AccountDetailScreen.kt:203)");
                    }
                    FontFamily fontFamily = AppTheme.appFontFamily;
                    // Draws the captured text at 14 sp in the shared app font family, and passes
                    // the remaining style arguments as null, zero or false.
                    TextKt.Text__4IGK_g(this.text, null, 0L, TextUnitKt.getSp(14), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130998);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Scope koinScope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                // Returns the built object rather than Unit, so Koin receives it as the
                // definition's instance; the captured text goes to the provider unchanged.
                return ApiModuleKt.provideBaseRetrofitNew(this.text, koinScope, parametersHolder);
            case 2:
                Scope koinScope2 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                return ApiModuleKt.provideBaseRetrofitOld(this.text, koinScope2, parametersHolder2);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1597357614, intValue2, -1, "com.pelnomex.app.selvoro.detail.composables.reviews.UserRateCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserRateCard.kt:129)");
                    }
                    // The icon is drawn 20 dp square with a null content description.
                    Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_send, composer2, 0);
                    Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20));
                    // Send icon tint depends on whether any text was entered
                    IconKt.Icon_ww6aTOc_3(painterResource, null, iconModifier, this.text.length() > 0 ? ThemeColors.activeColor : ThemeColors.inactiveColor, composer2, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
