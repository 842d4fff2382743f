/*
 * Draws the category loading placeholder as a two-column lazy grid. After each pass it registers a
 * ScreenComposableLambda with selector 0, which calls showLoadingGrid again with the same modifier
 * and mask when the composition restarts this scope.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.core.LambdaDispatcher;

import kotlin.jvm.functions.Function1;

public abstract class CategoryLoadingShimmer {
    public static final void showLoadingGrid(Modifier modifier, Composer composer, int i) {
        Composer restarted = composer.startRestartGroup(902766010);
        // If the caller left bits 1–2 of the mask at zero, the modifier is compared with its last
        // value. For i = 0, a changed modifier gives 4 and an unchanged one gives 2, which the
        // next check treats as skippable.
        int i2 = (i & 6) == 0 ? (restarted.changed(modifier) ? 4 : 2) | i : i;
        if (restarted.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(902766010, i2, -1, "com.pelnomex.app.ui_category.category.composable.shimmer.CategoryLoadingShimmerEffect (CategoryLoadingShimmerEffect.kt:9)");
            }
            GridCells.Fixed gridCells = new GridCells.Fixed(2);
            // The item-builder lambda is created on the first pass only and stored in the
            // composition, so later passes reuse that instance.
            Object rememberedValue = restarted.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new LambdaDispatcher(3);
                restarted.updateRememberedValue(rememberedValue);
            }
            // Shifting by three moves the modifier's bits into the grid's next parameter slot: i2
            // = 4 becomes 32, inside the 112 mask.
            LazyGridDslKt.LazyVerticalGrid(gridCells, modifier, null, null, false, null, null, null, false, null, (Function1) rememberedValue, restarted, ((i2 << 3) & 112) | 100663296, 6, 764);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restarted.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenComposableLambda(modifier, i, 0));
        }
    }
}
