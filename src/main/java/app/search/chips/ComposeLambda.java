/*
 * Packs the arguments of one of three composable calls into shared Object slots, so Compose can
 * re-run that call later as a two-argument function. Each constructor sets kind and stores its
 * parameters in target and first to sixth in its own order. invoke switches on kind, casts the
 * slots back and calls the matching composable with the Composer it receives.
 */
package app.search.chips;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.pelnomex.app.ui_home.sections.bottom_sheet.BottomSheetContent;

import java.util.List;

import kotlin.r;

public final class ComposeLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Changed bits recorded at the original call, replayed on each re-invoke.
     */
    public final int changedFlags;
    public final Object target;
    /**
     * 0 means the search header, 1 a wrapped composable lambda and 2 the bottom sheet; only the
     * constructors set it.
     */
    public final int kind;

    /**
     * The slot order here must match case 0 of invoke: onRemove goes into first and is passed
     * second, right after query.
     */
    public ComposeLambda(String query, Function1 onRemove, Function0 onReturn, Function0 onClear, List recentSearches, Function1 onSubmit, Function1 onVoice, int changedFlags) {
        this.target = query;
        this.first = onRemove;
        this.fourth = onReturn;
        this.fifth = onClear;
        this.sixth = recentSearches;
        this.second = onSubmit;
        this.third = onVoice;
        this.changedFlags = changedFlags;
        this.kind = 0;
    }

    public ComposeLambda(Modifier modifier, Function0 onReturn, Function1 onSubmit, Function0 onClear, Function3 onAccountClick, Function7 onEpisodeAction, Function2 content, int changedFlags) {
        this.target = modifier;
        this.fourth = onReturn;
        this.first = onSubmit;
        this.fifth = onClear;
        this.second = onAccountClick;
        this.third = onEpisodeAction;
        this.sixth = content;
        this.changedFlags = changedFlags;
        this.kind = 2;
    }

    /**
     * Keeps the six extra arguments in slot order, so invoke forwards them unchanged.
     */
    public ComposeLambda(ComposableLambdaImpl content, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, int changedFlags) {
        this.target = content;
        this.first = p1;
        this.second = p2;
        this.third = p3;
        this.fourth = p4;
        this.fifth = p5;
        this.sixth = p6;
        this.changedFlags = changedFlags;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        r result = r.a;
        // kind picks which composable this lambda re-invokes
        switch (this.kind) {
            case 0:
                // OR-ing 1 into the saved flags sets bit 0 before updateChangedFlags, so saved
                // flags of 6 become 7.
                SearchHeader.Header((String) this.target,
                        (Function1) this.first,
                        (Function0) this.fourth,
                        (Function0) this.fifth,
                        (List) this.sixth,
                        (Function1) this.second,
                        (Function1) this.third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
            case 1:
                // Only this case reads the second argument, unboxing it as an Integer, and it
                // passes the saved flags without setting bit 0.
                return ComposableLambdaImpl.d((ComposableLambdaImpl) this.target,
                        this.first, this.second, this.third, this.fourth,
                        this.fifth, this.sixth,
                        this.changedFlags,
                        (Composer) composer,
                        ((Integer) unused).intValue());
            // Reached for kind 2, the only other value any constructor sets.
            default:
                BottomSheetContent.content((Modifier) this.target,
                        (Function0) this.fourth,
                        (Function1) this.first,
                        (Function0) this.fifth,
                        (Function3) this.second,
                        (Function7) this.third,
                        (Function2) this.sixth,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
        }
    }
}
