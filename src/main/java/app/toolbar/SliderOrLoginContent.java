/*
 * Captures the arguments of one of two composable calls so that Compose can replay it as a
 * function of a Composer and an int. The constructor that takes a DetailViewModel sets kind 0,
 * which makes invoke call Slider.SliderItem. The three-argument constructor sets kind 1, which
 * makes invoke call NotLoggedInKt.NotLoggedIn. Both paths reuse the stored modifier, the stored
 * callback and the saved changed flags.
 */
package app.toolbar;

import favorite.ui.NotLoggedInKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SliderOrLoginContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 content;
    public final int changed;

    /**
     * The view model parameter is not assigned to any field; only the modifier, the callback and
     * the flags are kept.
     */
    public SliderOrLoginContent(Modifier modifier, DetailViewModel detailViewModel, Function0 zeroArgFunction, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = zeroArgFunction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts and unboxes happen before the switch; the int argument is unboxed but never used,
        // so a null there throws NullPointerException before either composable runs.
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 1 is ORed into the saved flags before updateChangedFlags, the same as in the
                // other branch; SliderItem gets null as its second argument.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                final Modifier modifier = this.modifier;
                Slider.SliderItem(modifier, null, this.content, composer, i2);
                break;
            // Any kind other than 0 renders NotLoggedIn with the same modifier and callback.
            default:
                final Modifier modifier2 = this.modifier;
                final Function0 zeroArgFunction = this.content;
                NotLoggedInKt.NotLoggedIn(modifier2, zeroArgFunction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public SliderOrLoginContent(Modifier modifier, Function0 zeroArgFunction, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = zeroArgFunction;
        this.changed = i;
    }
}
