/*
 * Handles the watch action on the detail screen once content has loaded as an ItemsResult led by a
 * Header2, and does nothing otherwise. For a series it finds the first EpisodeList, flattens its
 * seasons in order and hands the chosen episode to onPlayEpisodeClick. For a movie it expects a
 * Content item right after the header. It then sends a watch event, launches the watch report in
 * the view model scope, and emits a WatchMovie action built from the header and content data.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineLauncher;

import app.content.ContentData;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.pelnomex.support.ContentState;
import support.OpenFromFormatter;
import app.compose.lambdas2.Content;
import app.compose.lambdas2.EpisodeList;
import app.compose.lambdas2.Header2;
import app.compose.lambdas2.ListItem;
import app.detail.composables.EpisodeItemData;
import app.detail.composables.SeasonItemData;
import app.event.MovieViewState;
import app.event.ItemsResult;
import app.event.WatchMovie;
import app.ui.MovieHeaderData;

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.selvoro.detail.composables.header.MediaType;
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series.OnPlayEpisodeClickKtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OnWatchMovieKt {
    public static final void onWatchMovie(MovieDetailViewModel movieDetailViewModel) {
        MovieViewState detailUiState = (MovieViewState) movieDetailViewModel.getState().getValue();
        ContentState contentState = detailUiState.getContentState().getState();
        Header2 header2 = null;
        // Any other content state means no header is found, and the method ends without effect.
        ItemsResult itemsResult = contentState instanceof ItemsResult ? (ItemsResult) contentState : null;
        if (itemsResult != null) {
            List list = itemsResult.items;
            Object firstItem = CollectionsKt.firstOrNull(list);
            if (firstItem instanceof Header2) {
                header2 = (Header2) firstItem;
            }
            if (header2 != null) {
                MovieHeaderData movieHeaderData = header2.getData();
                String str = movieHeaderData.getMainImage();
                // Image and genres are read once here and reused for both the watch event and the
                // WatchMovie action.
                ArrayList arrayList = movieHeaderData.getGenres();
                // When isMovie is false, the first EpisodeList in the items is played instead of
                // a Content item.
                if (!movieDetailViewModel.isMovie()) {
                    Iterator it = ((Iterable) list).iterator();
                    Object listItem;
                    while (true) {
                        if (!it.hasNext()) {
                            listItem = null;
                            break;
                        }
                        listItem = it.next();
                        if (((ListItem) listItem) instanceof EpisodeList) {
                            break;
                        }
                    }
                    EpisodeList episodeList = listItem instanceof EpisodeList ? (EpisodeList) listItem : null;
                    EpisodeItemData episodeItemData = null;
                    if (episodeList != null) {
                        List seasons = episodeList.getData().getSeasons();
                        if (seasons != null) {
                            // Episodes keep season order, then their order within each season, so
                            // "first" below means earliest in this flattened list.
                            ArrayList episodes = new ArrayList<>();
                            for (SeasonItemData season : (Iterable<SeasonItemData>) seasons) {
                                CollectionsKt.addAll(episodes, (Iterable) season.getEpisodes());
                            }
                            // resume the first partly watched episode, otherwise start with the first one
                            for (Object episode : episodes) {
                                float progress = ((EpisodeItemData) episode).getWatchProgress();
                                // The bounds are inclusive, so progress 0.5 is resumed while 0.0
                                // and 1.0 are skipped; with episodes at 0.0, 0.5 and 0.3, the
                                // second one is picked.
                                if (0.01F <= progress && progress <= 0.99F) {
                                    episodeItemData = (EpisodeItemData) episode;
                                    break;
                                }
                            }
                            // When no episode is partly watched, including when all are at 1.0,
                            // the first episode plays; an empty list leaves it null.
                            if (episodeItemData == null) {
                                episodeItemData = (EpisodeItemData) CollectionsKt.firstOrNull(episodes);
                            }
                        }
                    }
                    // With no EpisodeList, a null seasons list or no episodes at all, nothing
                    // plays and no message is shown.
                    if (episodeItemData != null) {
                        OnPlayEpisodeClickKtKt.onPlayEpisodeClick(movieDetailViewModel, episodeItemData.getId(), episodeItemData.getVideoLink(), ((MovieViewState) movieDetailViewModel.getState().getValue()).getId());
                        return;
                    }
                    return;
                }
                // The movie path reads position 1 directly, so the Content item must sit right
                // after the header; a list holding only the header gives null and nothing happens.
                Object secondItem = CollectionsKt.getOrNull(list, 1);
                Content content = secondItem instanceof Content ? (Content) secondItem : null;
                if (content != null) {
                    movieDetailViewModel.sendWatchEvent(((MovieViewState) movieDetailViewModel.getState().getValue()).getId(), movieHeaderData.getTitle(), arrayList);
                    final Header2 watchedHeader = header2;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(movieDetailViewModel), null, null, (scope, continuation) -> OnWatchMovieReport.onWatchMovie(movieDetailViewModel, watchedHeader, continuation), 3);
                    Log.i("ImageHistory", "onWatchMovie: ".concat(str));
                    ContentData contentData = content.getData();
                    // The dubbed flag is true only for MediaType.Dubbed, and the open-from value
                    // is formatted by OpenFromFormatter, while the entry section and position come
                    // from the view model.
                    WatchMovie watchMovie = new WatchMovie(((MovieViewState) movieDetailViewModel.getState().getValue()).getId(), contentData.videoUrl, movieHeaderData.getTitle(), arrayList, contentData.downloadLinks, str, movieHeaderData.getMediaType() == MediaType.Dubbed, OpenFromFormatter.format(movieDetailViewModel.getReportOpenFrom()), movieDetailViewModel.getEntrySourceSection(), movieDetailViewModel.getEntryPosition());
                    movieDetailViewModel.sendAction(watchMovie);
                }
            }
        }
    }
}
