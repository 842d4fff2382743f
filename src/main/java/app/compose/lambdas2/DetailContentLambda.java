package app.compose.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom;
import com.pelnomex.app.selvoro.detail.MovieDetailKt;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;

/**
 * Restart block that calls MovieDetailScreen again with the arguments captured at first
 * composition.
 */
public final class DetailContentLambda implements X8.o {
    public final String contentId;
    public final boolean isSeries;
    public final ReportOpenFrom reportOpenFrom;
    public final String entrySourceSection;
    public final int entryPosition;
    public final X8.a_2 onBack;
    public final X8.l onButtonSheetClick;
    public final X8.d onCast;
    public final X8.i_2 onRecommend;
    public final X8.l onGenreClick;
    public final X8.a_2 onRetryClick;
    public final X8.a_2 onShare;
    public final X8.l onSeasonSelected;
    public final X8.p accountClickHandler;
    public final MovieDetailViewModel viewModel;
    public final int changed;
    public final int defaultFlags;

    /**
     * changed and defaultFlags are the caller's Compose flag words and are stored unchanged.
     */
    public DetailContentLambda(String contentId, boolean isSeries, ReportOpenFrom reportOpenFrom, String entrySourceSection, int entryPosition, X8.a_2 onBack, X8.l onButtonSheetClick, X8.d onCast, X8.i_2 onRecommend, X8.l onGenreClick, X8.a_2 onRetryClick, X8.a_2 onShare, X8.l onSeasonSelected, X8.p accountClickHandler, MovieDetailViewModel viewModel, int changed, int defaultFlags) {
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
        // Setting bit 0 of the changed flags forces this restarted call to recompose instead of
        // being skipped.
        int i = this.changed | 1;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = this.contentId;
        boolean z = this.isSeries;
        ReportOpenFrom reportOpenFrom = this.reportOpenFrom;
        String str2 = this.entrySourceSection;
        int i2 = this.entryPosition;
        X8.a_2 zeroArgFunction = this.onBack;
        X8.l valueCallback = this.onButtonSheetClick;
        X8.d paramCallback = this.onCast;
        X8.i_2 tabCallback = this.onRecommend;
        X8.l valueCallback2 = this.onGenreClick;
        X8.a_2 zeroArgFunction2 = this.onRetryClick;
        X8.a_2 zeroArgFunction3 = this.onShare;
        X8.l valueCallback3 = this.onSeasonSelected;
        X8.p accountClickHandler = this.accountClickHandler;
        MovieDetailViewModel movieDetailViewModel = this.viewModel;
        // The stored flags described the earlier composition, so they go through
        // updateChangedFlags before they are reused.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The arguments are positional and must follow MovieDetailScreen's parameter order, with
        // the composer and the two flag words last.
        MovieDetailKt.MovieDetailScreen(str, z, reportOpenFrom, str2, i2, zeroArgFunction, valueCallback, paramCallback, tabCallback, valueCallback2, zeroArgFunction2, zeroArgFunction3, valueCallback3, accountClickHandler, movieDetailViewModel, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return unit;
    }
}
