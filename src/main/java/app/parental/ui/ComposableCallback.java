/*
 * A deferred call to one of six composables, shaped as a (Composer, Integer) function. Each
 * constructor captures the arguments and invoke picks the target by kind. Kinds 0, 1, 4 and the
 * default set bit 0 of the stored changed mask, pass it through updateChangedFlags, and return
 * Unit. Kinds 2 and 3 pass the raw mask and the incoming int to library helpers and return
 * whatever those helpers return. The instance is immutable, so calling invoke repeatedly repeats
 * the same call.
 */
package app.parental.ui;

import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import app.category.ui.HeaderItemHolder;
import app.category.ui.HeaderKt;
import app.detail.composables.EpisodeListScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import sheet.SheetSwitchKt;

public final class ComposableCallback implements Function2 {
    /**
     * Values 0 to 4 choose a case, and any other value runs the HeaderItem branch. The Modifier
     * constructor always stores 5, so it always lands there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * The caller's changed bitmask. The Unit-returning cases OR in 1 before updateChangedFlags, so
     * a stored 0 is passed as updateChangedFlags(1).
     */
    public final int changedFlags;

    public ComposableCallback(Modifier modifier, HeaderItemHolder headerItemHolder, boolean z, int i) {
        this.kind = 5;
        this.first = modifier;
        this.second = headerItemHolder;
        this.flag = z;
        this.changedFlags = i;
    }

    /**
     * The int parameter i becomes changedFlags and i2 becomes kind, so a caller that swaps them
     * gets the wrong branch.
     */
    public ComposableCallback(Object obj, boolean z, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.flag = z;
        this.second = function;
        this.changedFlags = i;
    }

    /**
     * Same int order as above. The only difference is that the boolean comes first, so both
     * constructors fill the same fields.
     */
    public ComposableCallback(boolean z, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                HeaderData headerData = (HeaderData) this.first;
                Function3 accountClickHandler = (Function3) this.second;
                ((Integer) second).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccountHeaderKt.accountHeader(headerData, this.flag, accountClickHandler, (Composer) first, updatedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                String str = (String) this.first;
                Function1 valueCallback = (Function1) this.second;
                ((Integer) second).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EpisodeListScreenKt.sortBottomSheet(str, this.flag, valueCallback, (Composer) first, updatedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                TextFieldSelectionState textFieldSelectionState = (TextFieldSelectionState) this.first;
                Function2 composableContent = (Function2) this.second;
                int intValue = ((Integer) second).intValue();
                int i = this.changedFlags;
                // The incoming int is forwarded unchanged, with the stored mask beside it, and the
                // helper's return value is passed back as is.
                return ContextMenu_androidKt.c(textFieldSelectionState, this.flag, composableContent, i, (Composer) first, intValue);
            case 3:
                ResolvedTextDirection resolvedTextDirection = (ResolvedTextDirection) this.first;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.second;
                int intValue2 = ((Integer) second).intValue();
                int i2 = this.changedFlags;
                // This helper takes the flag first, then the direction and the manager, and again
                // receives both masks raw.
                return TextFieldSelectionManagerKt.a(this.flag, resolvedTextDirection, textFieldSelectionManager, i2, (Composer) first, intValue2);
            case 4:
                Function1 valueCallback2 = (Function1) this.first;
                Modifier modifier = (Modifier) this.second;
                ((Integer) second).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The flag leads the arguments here, while in cases 0 and 1 it sits between the
                // data and the callback.
                SheetSwitchKt.sheetSwitch(this.flag, valueCallback2, modifier, (Composer) first, updatedFlags3);
                return kotlin.Unit.INSTANCE;
            default:
                Modifier modifier2 = (Modifier) this.first;
                HeaderItemHolder headerItemHolder = (HeaderItemHolder) this.second;
                ((Integer) second).getClass();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Reached for kind 5 and for any value outside 0 to 4.
                HeaderKt.HeaderItem(modifier2, headerItemHolder, this.flag, (Composer) first, updatedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
