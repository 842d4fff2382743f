package app.compose.lambdas2;

import app.event.BookmarkEvent;
import app.event.CommentEvent;
import app.event.DownloadEvent;
import app.event.PlayEvent;
import app.event.ResetEvent;
import app.event.RetryEvent;
import app.event.SearchBarComposables;
import app.event.ShareEvent;
import app.event.TrailerEvent;

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.DetailIntents;

// Zero-argument callbacks of the detail screen; actionId selects the intent that is sent.
public final class DetailActionLambda implements kotlin.jvm.functions.Function0 {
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
        // actionId is a fixed position that callers rely on. Renumbering cases changes which
        // intent every existing caller sends. Ids 0, 1 and 4 all send ResetEvent.
        switch (this.actionId) {
            case 0:
                // getClass() makes a null viewModel fail here with NullPointerException before
                // anything is sent.
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.instance);
                return unit;
            case 1:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.instance);
                return unit;
            case 2:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(RetryEvent.instance);
                return unit;
            case 3:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ShareEvent.instance);
                return unit;
            case 4:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(ResetEvent.instance);
                return unit;
            case 5:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(SearchBarComposables.instance);
                return unit;
            case 6:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(PlayEvent.instance);
                return unit;
            case 7:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(BookmarkEvent.instance);
                return unit;
            case 8:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(DownloadEvent.instance);
                return unit;
            case 9:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(TrailerEvent.instance);
                return unit;
            // Back is the one action routed through DetailIntents.onBack rather than
            // processIntent.
            case 10:
                DetailIntents.onBack(movieDetailViewModel);
                return unit;
            // Every other id, including negatives and anything above 10, sends CommentEvent.
            default:
                movieDetailViewModel.getClass();
                movieDetailViewModel.processIntent(CommentEvent.instance);
                return unit;
        }
    }
}
