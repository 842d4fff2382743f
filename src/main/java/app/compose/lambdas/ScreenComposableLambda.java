/*
 * Replays one of eleven composable calls when the composition restarts a scope, with selector
 * choosing the call and each call receiving the captured modifier. Every branch except 5 rebuilds
 * its mask with updateChangedFlags(changedFlags | 1) and ignores the Integer argument apart from
 * unboxing it. Branch 5 instead passes the raw changedFlags and that Integer to BoxKt.a and
 * returns its result.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chips.AppSheetKt;
import app.movie.detail.MovieDetailItemKt;
import app.movie.shimmer.MovieCardShimmer;
import app.movie.shimmer.MovieLoadingShimmerKt;

import favorite.ui.PlaylistItemKt;

import lists.ListLoadingShimmer;

import details.DetailLoadingShimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.home.shimmer.HomeShimmerLoadingEffectKt;

import placeholders.ScreenLoadingPlaceholder;

public final class ScreenComposableLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 through 9 are matched directly, and any other value,
     * negatives included, falls through to ScreenLoadingPlaceholder.
     */
    public final int selector;
    public final Modifier modifier;
    /**
     * The changed mask from the original call; it is replayed with bit 0 added, so the rerun is
     * forced rather than skipped.
     */
    public final int changedFlags;

    /**
     * The argument order is modifier, mask, selector, as CategoryLoadingShimmer passes (modifier,
     * i, 0). Swapping the last two would pick a different composable without any error.
     */
    public ScreenComposableLambda(Modifier modifier, int changedFlags, int i) {
        this.selector = i;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    // Restart lambda: re-invokes the composable chosen by selector
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                // The Integer argument is cast and unboxed only, so a wrong or null value fails
                // here; its number is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, a stored mask of 4 reaches updateChangedFlags as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CategoryLoadingShimmer.showLoadingGrid(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ListLoadingShimmer.showLoadingList(modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailLoadingShimmer.showDetailLoading(modifier, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MovieCardShimmer.showMovieCard(modifier, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MovieLoadingShimmerKt.MovieLoadingShimmer(modifier, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                // Unlike the other branches, the mask is not ORed with 1 here, and the result of
                // BoxKt.a is returned as it is instead of Unit.
                return BoxKt.a(modifier, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MovieDetailItemKt.movieDetailItemShimmer(modifier, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppSheetKt.divider(modifier, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeShimmerLoadingEffectKt.HomeShimmerLoadingEffect(modifier, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlaylistItemKt.PlaylistItemShimmer(modifier, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Reached for selector 10 and for any value outside 0 to 9.
                ScreenLoadingPlaceholder.showPlaceholder(modifier, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
        }
    }
}
