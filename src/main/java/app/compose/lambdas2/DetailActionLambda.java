/*
 * Turns a numeric action id, fixed at construction, into a call on the detail view model each time
 * it is invoked, always returning Unit. Ids 0 to 9 and the default branch each send one singleton
 * intent through processIntent, while id 10 instead goes through DetailIntentsKt.onBack with the
 * same view model.
 */
package app.compose.lambdas2;

import app.event.ResetEvent;
import event.OnMoreCommentClick;
import event.OnReportClick;
import event.OnRetryClick;
import event.OnSeasonClick;
import event.OnSendCommentClick;
import event.OnSortClick;
import event.OnWatchButtonClick;
import event.SubmitReviewMarker;

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.DetailIntentsKt;

// Zero-argument callbacks of the detail screen; actionId selects the intent that is sent.
public final class DetailActionLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Read on every invoke, so one instance always performs the same action; ids 0, 1 and 4 all
     * send ResetEvent.
     */
    public final int actionId;
    public final MovieDetailViewModel viewModel;

    public DetailActionLambda(MovieDetailViewModel movieDetailViewModel, int i) {
        this.actionId = i;
        this.viewModel = movieDetailViewModel;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MovieDetailViewModel movieDetailViewModel = this.viewModel;
        switch (this.actionId) {
            case 0:
                // getClass() here acts as a null check: a null viewModel throws
                // NullPointerException before any intent is sent, and the same check precedes each
                // processIntent call.
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.INSTANCE);
                return unit;
            case 1:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.INSTANCE);
                return unit;
            case 2:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnRetryClick.INSTANCE);
                return unit;
            case 3:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnReportClick.INSTANCE);
                return unit;
            case 4:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.INSTANCE);
                return unit;
            case 5:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(SubmitReviewMarker.INSTANCE);
                return unit;
            case 6:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnSortClick.INSTANCE);
                return unit;
            case 7:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnSeasonClick.INSTANCE);
                return unit;
            case 8:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnSendCommentClick.INSTANCE);
                return unit;
            case 9:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnWatchButtonClick.INSTANCE);
                return unit;
            case 10:
                // Unlike the other ids, back is not sent through processIntent but handed to
                // DetailIntentsKt.onBack, and no getClass check comes before it.
                DetailIntentsKt.onBack(movieDetailViewModel);
                return unit;
            // Every other id, including negatives and anything above 10, opens all comments.
            default:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(OnMoreCommentClick.INSTANCE);
                return unit;
        }
    }
}
