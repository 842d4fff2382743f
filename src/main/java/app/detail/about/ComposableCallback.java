/*
 * A Function2 that Compose calls with a Composer and a changed int to run one of four composables
 * again. The variant fixed at construction picks which composable runs, and the flags saved from
 * the original call are replayed.
 */
package app.detail.about;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.category.ui.CategoryItemKt;
import app.ui.MovieDetailHeaderKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/** Recomposition callback that re-invokes one of several composables, chosen by variant. */
public final class ComposableCallback implements Function2 {
    public final int variant;
    /**
     * Changed flags captured from the original call. Three of the four branches set bit 1 on them
     * before reuse.
     */
    public final int changedFlagsBits;

    public ComposableCallback(int changedFlagsBits, int variant) {
        this.variant = variant;
        this.changedFlagsBits = changedFlagsBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int i = this.variant;
        Composer c = (Composer) composer;
        int changed = ((Number) changedArg).intValue();
        // Variant 0 runs AboutInfoDivider, 1 runs metadataSeparator, and 2 calls ReportDrawnKt.a.
        // Any other value runs CategoryItemShimmer.
        switch (i) {
            case 0: {
                Composer $composer = c;
                // ORing 1 into the saved flags before updateChangedFlags is the Compose restart
                // pattern that forces the call to run instead of being skipped. For example, saved
                // flags 0 become 1.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer composer2 = $composer;
                AboutInfoCardKt.AboutInfoDivider(composer2, $changed$iv);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = c;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer composer2 = $composer;
                MovieDetailHeaderKt.metadataSeparator(composer2, $changed$iv);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unlike the other branches, this one forwards the incoming changed argument and
                // the saved flags as they are, and returns whatever ReportDrawnKt.a returns
                // instead of Unit.
                int $changed$iv = changed;
                return ReportDrawnKt.a(changedFlagsBits, c, $changed$iv);
            }
            default: {
                Composer $composer = c;
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBits | 1);
                Composer composer2 = $composer;
                CategoryItemKt.CategoryItemShimmer(composer2, $changed$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
