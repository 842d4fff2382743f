package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies;

import collections.CollectionUtils;

import coroutines.CoroutineLauncher;

import media.ContentData;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.pelnomex.support.ContentState;
import support.OpenFromMapper;
import app.compose.lambdas2.Content;
import app.compose.lambdas2.EpisodeList;
import app.compose.lambdas2.Header2;
import app.compose.lambdas2.ListItem;
import app.detail.composables.EpisodeItemData;
import app.detail.composables.SeasonItemData;
import event.DetailUiState;
import app.event.ItemsResult;
import app.event.WatchMovie;
import app.ui.MovieHeaderData;

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;
import com.pelnomex.app.selvoro.detail.composables.header.MediaType;
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series.OnPlayEpisodeClickKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OnWatchMovieKt {
    /**
     * Does nothing unless content is an ItemsResult whose first item is a Header2.
     */
    public static final void onWatchMovie(MovieDetailViewModel movieDetailViewModel) {
        DetailUiState detailUiState = (DetailUiState) movieDetailViewModel.getState().getValue();
        ContentState contentState = detailUiState.contentState.value;
        Header2 header2 = null;
        ItemsResult itemsResult = contentState instanceof ItemsResult ? (ItemsResult) contentState : null;
        if (itemsResult != null) {
            List list = itemsResult.items;
            Object firstItem = CollectionUtils.firstOrNull(list);
            if (firstItem instanceof Header2) {
                header2 = (Header2) firstItem;
            }
            if (header2 != null) {
                MovieHeaderData movieHeaderData = header2.data;
                String str = movieHeaderData.mainImage;
                ArrayList arrayList = movieHeaderData.genres;
                // When isSeries is false, the first EpisodeList in the items is played instead of
                // a Content item.
                if (!movieDetailViewModel.isSeries) {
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
                        // A null season list means nothing is played.
                        List seasons = episodeList.data.data;
                        if (seasons != null) {
                            // Episodes are flattened in season order, so "first" means the
                            // earliest season, then episode order within it.
                            ArrayList episodes = new ArrayList<>();
                            for (SeasonItemData season : (Iterable<SeasonItemData>) seasons) {
                                CollectionUtils.addAll(episodes, (Iterable) season.episodes);
                            }
                            // resume the first partly watched episode, otherwise start with the first one
                            for (Object episode : episodes) {
                                float progress = ((EpisodeItemData) episode).progress;
                                // Bounds are inclusive. For example, 0.5 is resumed, while 0.0 and
                                // 1.0 are skipped.
                                if (0.01F <= progress && progress <= 0.99F) {
                                    episodeItemData = (EpisodeItemData) episode;
                                    break;
                                }
                            }
                            if (episodeItemData == null) {
                                // Stays null when there are no episodes, and then nothing is
                                // played.
                                episodeItemData = (EpisodeItemData) CollectionUtils.firstOrNull(episodes);
                            }
                        }
                    }
                    if (episodeItemData != null) {
                        OnPlayEpisodeClickKt.onPlayEpisodeClick(movieDetailViewModel, episodeItemData.id, episodeItemData.videoLink, ((DetailUiState) movieDetailViewModel.getState().getValue()).id);
                        return;
                    }
                    return;
                }
                // Playable content must sit right after the header at index 1. Otherwise nothing
                // is sent.
                Object secondItem = CollectionUtils.getOrNull(1, list);
                Content content = secondItem instanceof Content ? (Content) secondItem : null;
                if (content != null) {
                    // The watch event is sent and the coroutine launched before WatchMovie is
                    // dispatched.
                    movieDetailViewModel.sendWatchEvent(((DetailUiState) movieDetailViewModel.getState().getValue()).id, movieHeaderData.title, arrayList);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(movieDetailViewModel), null, null, new OnWatchMovieKt$onWatchMovie$1(movieDetailViewModel, header2, null), 3);
                    Log.i("ImageHistory", "onWatchMovie: ".concat(str));
                    ContentData contentData = content.data;
                    // The dubbed flag is true only for MediaType.Dubbed.
                    WatchMovie watchMovie = new WatchMovie(((DetailUiState) movieDetailViewModel.getState().getValue()).id, contentData.videoUrl, movieHeaderData.title, arrayList, contentData.downloadLinks, str, movieHeaderData.mediaType == MediaType.Dubbed, OpenFromMapper.map(movieDetailViewModel.reportOpenFrom), movieDetailViewModel.entrySourceSection, movieDetailViewModel.entryPosition);
                    movieDetailViewModel.sendAction(watchMovie);
                }
            }
        }
    }
}
