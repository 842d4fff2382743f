/*
 * Re-invokes MovieDetailScreen with every argument captured at construction, acting as a
 * two-argument callback that receives the Composer and an Integer. Each call passes the same
 * captured values, so a repeated call redraws the screen with the original inputs and callbacks.
 * The two captured masks go through RecomposeScopeImplKt.updateChangedFlags first, and the
 * composer is placed after the view model, matching MovieDetailScreen's parameter order.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom;
import com.pelnomex.app.selvoro.detail.MovieDetailKt;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;

public final class DetailContentLambda implements kotlin.jvm.functions.Function2 {
    public final String contentId;
    public final boolean isSeries;
    public final ReportOpenFrom reportOpenFrom;
    public final String entrySourceSection;
    public final int entryPosition;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onButtonSheetClick;
    public final X8.d onCast;
    public final X8.i_2 onRecommend;
    public final kotlin.jvm.functions.Function1 onGenreClick;
    public final kotlin.jvm.functions.Function0 onRetryClick;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function1 onSeasonSelected;
    public final kotlin.jvm.functions.Function3 accountClickHandler;
    public final MovieDetailViewModel viewModel;
    /**
     * Changed-flags mask for the screen call; invoke sets its lowest bit before
     * updateChangedFlags, so 4 becomes 5 and 5 stays 5.
     */
    public final int changed;
    /**
     * Second mask, passed through updateChangedFlags as is, without its lowest bit being set.
     */
    public final int defaultFlags;

    public DetailContentLambda(String contentId, boolean isSeries, ReportOpenFrom reportOpenFrom, String entrySourceSection, int entryPosition, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onButtonSheetClick, X8.d onCast, X8.i_2 onRecommend, kotlin.jvm.functions.Function1 onGenreClick, kotlin.jvm.functions.Function0 onRetryClick, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function1 onSeasonSelected, kotlin.jvm.functions.Function3 accountClickHandler, MovieDetailViewModel viewModel, int changed, int defaultFlags) {
        this.contentId = contentId;
        this.isSeries = isSeries;
        this.reportOpenFrom = reportOpenFrom;
        this.entrySourceSection = entrySourceSection;
        this.entryPosition = entryPosition;
        this.onBack = onBack;
        this.onButtonSheetClick = onButtonSheetClick;
        this.onCast = onCast;
        this.onRecommend = onRecommend;
        this.onGenreClick = onGenreClick;
        this.onRetryClick = onRetryClick;
        this.onShare = onShare;
        this.onSeasonSelected = onSeasonSelected;
        this.accountClickHandler = accountClickHandler;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changed | 1;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = this.contentId;
        boolean z = this.isSeries;
        ReportOpenFrom reportOpenFrom = this.reportOpenFrom;
        String str2 = this.entrySourceSection;
        int i2 = this.entryPosition;
        kotlin.jvm.functions.Function0 zeroArgFunction = this.onBack;
        kotlin.jvm.functions.Function1 valueCallback = this.onButtonSheetClick;
        X8.d paramCallback = this.onCast;
        X8.i_2 tabCallback = this.onRecommend;
        kotlin.jvm.functions.Function1 valueCallback2 = this.onGenreClick;
        kotlin.jvm.functions.Function0 zeroArgFunction2 = this.onRetryClick;
        kotlin.jvm.functions.Function0 zeroArgFunction3 = this.onShare;
        kotlin.jvm.functions.Function1 valueCallback3 = this.onSeasonSelected;
        kotlin.jvm.functions.Function3 accountClickHandler = this.accountClickHandler;
        MovieDetailViewModel movieDetailViewModel = this.viewModel;
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The argument order must stay in step with MovieDetailScreen's parameters; several
        // neighbours share a type, such as the three Function0 values, so a swap would still
        // compile but wire the wrong callback.
        MovieDetailKt.MovieDetailScreen(str, z, reportOpenFrom, str2, i2, zeroArgFunction, valueCallback, paramCallback, tabCallback, valueCallback2, zeroArgFunction2, zeroArgFunction3, valueCallback3, accountClickHandler, movieDetailViewModel, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return unit;
    }
}
