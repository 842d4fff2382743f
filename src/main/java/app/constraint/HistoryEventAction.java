/*
 * Turns one history-list item into a view-model intent when the lambda runs. The int kind picks
 * the intent: 0 resumes playback with the item's full playback data, 1 deletes the item by ID, and
 * any other value opens its details page. Each instance holds its own view model and item. invoke
 * returns Unit, so an instance can serve as a Kotlin no-argument callback.
 */
package app.constraint;

import app.history.HistoryItemData;
import app.history2.ContinueWatching;
import app.history2.DeleteHistoryItem;
import app.history2.OpenMovieDetails;

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryEventAction implements Function0 {
    public final int kind;
    public final HistoryViewModel viewModel;
    public final HistoryItemData item;

    public HistoryEventAction(HistoryViewModel viewModel, HistoryItemData item, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Copies the item's ID, title, media and subtitle URIs, genres, type, download
                // links, image and series player data into a single intent.
                ContinueWatching action = new ContinueWatching(
                        item.getId(),
                        item.getTitle(),
                        item.getVideoUri(),
                        item.getSubtitleUri(),
                        item.getGenres(),
                        item.getType(),
                        item.getDownloadLinks(),
                        item.getImage(),
                        item.getSeriesPlayerData());

                viewModel.onIntent(action);
                return Unit.INSTANCE;

            case 1:
                DeleteHistoryItem deleteIntent = new DeleteHistoryItem(item.getId());
                viewModel.onIntent(deleteIntent);
                return Unit.INSTANCE;

            // Every kind other than 0 and 1, negatives included, ends up here; this intent carries
            // only the ID and the series flag.
            default:
                OpenMovieDetails openMovieDetails = new OpenMovieDetails(
                        item.getId(),
                        item.isSeries());

                viewModel.onIntent(openMovieDetails);
                return Unit.INSTANCE;
        }
    }
}
