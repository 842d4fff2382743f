/*
 * Switches the player to another episode when called with its index. It first reports playback of
 * the episode being left through an optional seven-argument callback. It then clears the pending
 * text and, for an index inside the title list, updates the shared episode index and the two-line
 * title. A blank URL stops the player and shows a content-unavailable error; otherwise it launches
 * a detail coroutine, resets the playback flags and asks the pre-roll ad controller to load the
 * URL. The MutableState fields are Compose state shared with the owning player view.
 */
package com.pelnomex.app.player_v2.exo;

import app.pelnomex.support.ConnectivityUtils;

import text.StringUtils;

import collections.CollectionUtils;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import options.PlaybackOptions;

import com.pelnomex.app.core.model.SeriesPlayerData;
import com.pelnomex.app.data.movie_detail.MovieDetailRepository;
import com.pelnomex.app.player_core.ads.PreRollAdController;
import com.pelnomex.app.player_core.exo.PlayerErrorKind;

import java.util.List;

import kotlin.r;

public final class EpisodeChangeHandler implements Function1 {
    public final Function7 $onPlayRequest;
    public final List $titles;
    public final List $qualityIndexes;
    /**
     * Read at an episode's position both as the fallback number in the report and as the season
     * position when building the title.
     */
    public final List $fallbackIndexes;
    public final ExoPlayer $player;
    public final Context $context;
    public final PlayerView $playerView;
    public final List $episodeUrls;
    public final MutableState $titleState;
    /**
     * Holds the current episode position; it is read before being overwritten, so the report
     * describes the old episode.
     */
    public final MutableState $episodeIndex;
    public final MovieDetailRepository $movieDetail;
    public final List $seasons;
    public final CoroutineScope $scope;
    public final MutableState $pendingText;
    public final PlaybackOptions $state;
    public final PreRollAdController $adManager;
    public final String $seriesTitle;
    public final MutableState $selectedState;
    public final boolean $autoPlay;
    public final MutableState $isSeeking;
    public final MutableState $isLoading;
    public final MutableState $loadingState;
    public final MutableState $errorState;
    public final MutableState $isReady;
    public final MutableState $isPaused;
    public final MutableState $isFinished;

    public EpisodeChangeHandler(Function7 $onPlayRequest, List $titles, List $qualityIndexes, List $fallbackIndexes, ExoPlayer $player, Context $context, List $episodeUrls, String $seriesTitle, List $seasons, CoroutineScope $scope, PreRollAdController $adManager, PlayerView $playerView, boolean $autoPlay, PlaybackOptions $state, MutableState $episodeIndex, MutableState $pendingText, MutableState $titleState, MutableState $loadingState, MutableState $errorState, MovieDetailRepository $movieDetail, MutableState $selectedState, MutableState $isSeeking, MutableState $isLoading, MutableState $isReady, MutableState $isPaused, MutableState $isFinished) {
        this.$onPlayRequest = $onPlayRequest;
        this.$titles = $titles;
        this.$qualityIndexes = $qualityIndexes;
        this.$fallbackIndexes = $fallbackIndexes;
        this.$player = $player;
        this.$context = $context;
        this.$episodeUrls = $episodeUrls;
        this.$seriesTitle = $seriesTitle;
        this.$seasons = $seasons;
        this.$scope = $scope;
        this.$adManager = $adManager;
        this.$playerView = $playerView;
        this.$autoPlay = $autoPlay;
        this.$state = $state;
        this.$episodeIndex = $episodeIndex;
        this.$pendingText = $pendingText;
        this.$titleState = $titleState;
        this.$loadingState = $loadingState;
        this.$errorState = $errorState;
        this.$movieDetail = $movieDetail;
        this.$selectedState = $selectedState;
        this.$isSeeking = $isSeeking;
        this.$isLoading = $isLoading;
        this.$isReady = $isReady;
        this.$isPaused = $isPaused;
        this.$isFinished = $isFinished;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Integer, or this unboxing cast fails.
        int index = ((Integer) p1).intValue();
        // Report playback of the episode that is being left.
        if (this.$onPlayRequest != null) {
            List titles = this.$titles;
            // Reports only when the current index is a valid title position; for example, index 3
            // with three titles skips the report entirely.
            if (titles != null && ((Number) this.$episodeIndex.getValue()).intValue() >= 0 && ((Number) this.$episodeIndex.getValue()).intValue() < titles.size()) {
                String title = (String) titles.get(((Number) this.$episodeIndex.getValue()).intValue());
                List qualities = this.$qualityIndexes;
                Integer num = null;
                if (qualities != null) {
                    // If the quality list gives null at this position, the code tries
                    // fallbackIndexes at the same position next.
                    num = (Integer) CollectionUtils.getOrNull(((Number) this.$episodeIndex.getValue()).intValue(), qualities);
                }
                if (num == null) {
                    List list = this.$fallbackIndexes;
                    if (list != null) {
                        num = (Integer) CollectionUtils.getOrNull(((Number) this.$episodeIndex.getValue()).intValue(), list);
                    }
                }
                // Arguments: title, the player's current position and duration, the network type,
                // the chosen number (possibly null), the old index, and a null last argument.
                this.$onPlayRequest.invoke(title, this.$player.getCurrentPosition(), this.$player.getDuration(), ConnectivityUtils.getNetworkType(this.$context), num, ((Number) this.$episodeIndex.getValue()).intValue(), null);
            }
        }
        // Cleared even when the new index is rejected below.
        this.$pendingText.setValue("");
        List titles2 = this.$titles;
        if (titles2 != null) {
            List urls = this.$episodeUrls;
            // An index outside titles leaves the episode index, title and player untouched. Urls
            // must be at least as long as titles, or urls.get throws.
            if (urls != null && index >= 0 && index < titles2.size()) {
                // Set before loading, so the next call reports against this episode.
                this.$episodeIndex.setValue(Integer.valueOf(index));
                String url = (String) urls.get(index);
                // Defaults to 0 when fallbackIndexes is null or has no entry at index. The value
                // indexes seasons directly, so it must be a valid position there.
                Integer seasonIndex = 0;
                List fallbacks = this.$fallbackIndexes;
                if (fallbacks != null) {
                    Integer num2 = (Integer) CollectionUtils.getOrNull(index, fallbacks);
                    if (num2 != null) {
                        seasonIndex = num2;
                    }
                }
                // The episode number comes from a helper that uses the same fallback list as the
                // season lookup.
                int episodeNumber = ExoPlayerViewKt.computeEpisodeNumber(index, this.$fallbackIndexes);
                // Builds a two-line title: the series name, then the season title, a fixed label
                // and the episode number. Throws if seasonIndex is past the end of seasons.
                this.$titleState.setValue(this.$seriesTitle + "\n" + ((SeriesPlayerData.Season) this.$seasons.get(seasonIndex.intValue())).getTitle() + " " + "\u0642\u0633\u0645\u062a" + " " + episodeNumber);
                boolean isBlank = StringUtils.isBlank(url);
                // A blank URL skips both the ad controller and the coroutine, and leaves loading
                // off with the error set.
                if (isBlank) {
                    this.$player.stop();
                    ExoPlayerViewKt.setBooleanState(this.$loadingState, false);
                    this.$errorState.setValue(PlayerErrorKind.CONTENT_UNAVAILABLE);
                } else {
                    CoroutineScope $this$launch$iv = this.$scope;
                    ExoPlayerViewKt$PelnomexPlayerView$2$handleEpisodeChange$1$1$1 exoPlayerViewKt$PelnomexPlayerView$2$handleEpisodeChange$1$1$1 = new ExoPlayerViewKt$PelnomexPlayerView$2$handleEpisodeChange$1$1$1(this.$titles, index, this.$movieDetail, this.$selectedState, null);
                    // Not awaited, so the state resets below happen at once, before this coroutine
                    // does any work.
                    CoroutineLauncher.launch($this$launch$iv, null, null, exoPlayerViewKt$PelnomexPlayerView$2$handleEpisodeChange$1$1$1, 3);
                    // Clears every playback flag and the error, so state from the previous episode
                    // does not carry over into the new one.
                    this.$isSeeking.setValue(Boolean.FALSE);
                    this.$isLoading.setValue(Boolean.FALSE);
                    this.$isReady.setValue(Boolean.FALSE);
                    this.$isPaused.setValue(Boolean.FALSE);
                    this.$isFinished.setValue(Boolean.FALSE);
                    this.$errorState.setValue(null);
                    // Loads the new URL through the pre-roll ad flow, passing the title just built
                    // and a trailing true flag.
                    this.$adManager.requestAndShowPreRollAd(this.$context, this.$playerView, this.$player, url, this.$autoPlay, this.$scope, (String) this.$titleState.getValue(), this.$state, true);
                }
            }
        }
        return r.a;
    }
}
