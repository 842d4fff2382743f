/*
 * Drives the movie or series detail page as an MVI view model. UI intents arrive through
 * processIntent, which updates the immutable DetailUiState by copying it or hands the work to
 * top-level handlers imported from the intent packages. Each write replaces state.value with a new
 * copy, so when one branch writes several times, each later write reads the result of the earlier
 * one. Repository and analytics calls run in viewModelScope coroutines, and one-off effects such
 * as opening comments or showing a message go out through sendAction. Loading starts during
 * construction: init puts the page into its loading state and launches the fetch for id and
 * isMovie before it starts its other jobs.
 */
package com.pelnomex.app.selvoro.detail

import android.util.Log

import androidx.lifecycle.viewModelScope

import report.BugReport as BugReportState

import comments.CommentInputHandler

import config.RemoteConfig

import detailanalytics.DetailAnalyticsTracker

import app.compose.lambdas2.EpisodeList

import download.DownloadList

import app.detail.composables.EpisodeListData

import app.event.Content
import event.ContentLoadingState
import event.DetailUiState
import app.event.IssueClickEvent
import app.event.ItemsResult
import app.event.NoOpAction
import event.OnBackClick
import event.OnBugReportClick
import app.event.OnBugReportDescriptionChange
import app.event.OnCast
import app.event.OnChangeCommentInputText
import app.event.OnCommentChange
import app.event.OnDislikeReview
import app.event.OnDownloadEpisodeClick
import app.event.OnDownloadItemClick
import app.event.OnDownloadMovie
import app.event.OnGenreClick
import app.event.OnLikeReview
import app.event.OnPlayEpisodeClick
import event.OnRateCommentClick
import app.event.OnRecommend
import event.OnReportClick
import event.OnRetryClick
import event.OnSeasonClick
import event.OnShareClick
import event.OnSortClick
import event.OnWatchButtonClick
import event.OnWatchMovieClick
import app.event.RateChangeEvent
import app.event.RateCommentData
import app.event.ResetEvent
import app.event.ReviewStarSelectedEvent
import app.event.SeasonChangeEvent
import app.event.ShowMessage
import app.event.SortOrderChangeEvent
import event.SubmitReviewMarker
import event.OnMoreCommentClick
import event.OnSendCommentClick
import event.ToggleOrderClick
import app.event.UiEvent
import app.event.WishListEvent

import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload

import flowanalytics.FlowAnalyticsTracker

import app.errors.ActionIntent
import app.errors.UiIntent

import rate.NavController2

import network.NetworkMonitor

import player.PlayerConfigStore

import strings.StringUtils

import app.analytics4.AnalyticsHolder
import tracking.DownloadEventTracker
import app.analytics4.PlayClickEvent
import app.analytics4.SaveClickEvent
import app.analytics4.TrackerHolder
import app.analytics4.UnsaveClickEvent
import tracking.ViewEventTracker

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onBack
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onButtonSheetClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onCast
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onGenreClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onRecommend
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onRetryClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onShare
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.onReportButtonClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.onDownloadItemClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.onDownloadMovie
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.onWatchMovie
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.onWishList
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series.onDownloadEpisodeClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series.onPlayEpisodeClick
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.OnReportButtonClickKt
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.OnWatchMovieKt
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2.WatchType
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportActionEvents
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.MovieDetailEffect

import kotlinx.coroutines.launch

/**
 * Most constructor values are kept as properties so that the imported intent handlers can reach
 * them. id and isMovie decide what reloadData fetches, and reportOpenFrom, entrySourceSection and
 * entryPosition are sent with the opened report in init.
 */
class MovieDetailViewModel(
    val repo: MovieDetailRepository,
    val appConfig: PelnomexPreferencesImpl,
    val analyticsRepository: AnalyticsRepository2,
    navigationManager: NavController2,
    val id: String,
    val isMovie: Boolean,
    val newMetricaAnalytics: DiscoveryReporterRepositoryImpl,
    val appStateStore: DetailAnalyticsTracker,
    networkStatus: NetworkMonitor,
    val networkMonitor: AppVersionStore,
    val userSession: FlowAnalyticsTracker,
    val remoteConfig: RemoteConfig,
    val reportOpenFrom: ReportOpenFrom,
    val navigator: TrackerHolder,
    val eventTracker: PlayClickEvent,
    val resultHandler: SaveClickEvent,
    val sideEffects: UnsaveClickEvent,
    val dispatcher: AnalyticsHolder,
    viewEventTracker: ViewEventTracker,
    downloadEventTracker: DownloadEventTracker,
    val entrySourceSection: String,
    val entryPosition: Int,
    val savedState: PlayerConfigStore
) : MviViewModel<UiIntent, DetailUiState, ActionIntent>() {

    /** The stored watch times of the page's episodes, by id. */
    var watchTimesById: Map<String, app.watchtime.WatchTime> = emptyMap()

    /** Names the intent handlers use for the state and the repository. */
    val _uiState get() = state
    /**
     * Both getters return the same repo, so a call through any of the three names reaches one
     * repository instance.
     */
    val movieDetailRepository get() = repo
    val repository get() = repo

    /** The page's Metrix trackers, as the reports call them. */
    val afstoreAnalytics get() = navigator
    val extendedAnalyticsLogger get() = dispatcher

    /**
     * reloadData runs first, so the loading state is set before either of the other two coroutines
     * is launched. The three jobs then run independently in viewModelScope.
     */
    init {
        reloadData()
        viewModelScope.launch { MovieDetailVM1(this@MovieDetailViewModel).run() }
        viewModelScope.launch {
            // This runs in its own coroutine, so the opened report neither waits for the data
            // fetch nor delays it.
            newMetricaAnalytics.reportDetailOpened(id, reportOpenFrom, entrySourceSection, entryPosition)
        }
    }

    /**
     * This is the starting state before any data arrives. Content is loading, text fields are
     * empty, no bottom sheet is open, the rating is 0 with submit disabled, and the download list
     * is empty. id, title and isMovie start blank or false here; the constructor's id and isMovie
     * are used for the fetch, not copied into this state.
     */
    override fun createReducer(): DetailUiState = DetailUiState(
        contentState = Content(ContentLoadingState),
        id = "",
        title = "",
        image = "",
        isMovie = false,
        isLoggedIn = true,
        bottomSheetType = BottomSheetType.NONE,
        isDescendingOrder = false,
        hasAction = false,
        bugReport = BugReportState("", "", false, emptyList(), false),
        comment = "",
        rateCommentData = RateCommentData(rate = 0f, comment = "", enableSubmitButton = false),
        downloadData = DownloadList(emptyList()),
        currentDownloadEpisodeNumber = 0,
        currentDownloadSeasonTitle = "",
    )

    /** Keeps the page's login flag in step with the stored login state. */
    fun onLoginStateChanged(isLoggedIn: Boolean) {
        state.value = state.value.copy(isLoggedIn = isLoggedIn)
    }

    /**
     * The loading state is set synchronously before the coroutine starts, so the page shows
     * loading even while the fetch is still pending. Every reload fetches the same constructor id
     * and isMovie.
     */
    fun reloadData() {
        state.value = state.value.copy(
            contentState = Content(ContentLoadingState)
        )

        viewModelScope.launch {
            fetchData(
                id,
                isMovie
            )
        }
    }

    fun processIntent(intent: UiIntent) {
        // Callers must pass UiEvent instances. Any other UiIntent makes this cast throw a
        // ClassCastException before any branch runs.
        val event = intent as UiEvent
        when (event) {
            is OnBackClick -> {
                onBack()
            }

            is OnCast -> onCast(event.castId, event.castName, event.role)

            is OnDownloadMovie -> onDownloadMovie(event.data)
            is OnDownloadItemClick -> onDownloadItemClick(
                event.episodeNumber,
                event.downloadItem,
                event.movieName.orEmpty()
            )

            is OnShareClick -> onShare()
            is OnWatchMovieClick -> OnWatchMovieKt.onWatchMovie(this)
            is WishListEvent -> onWishList(event.isWishList)
            is OnRecommend -> onRecommend(event.id, event.title)

            is SeasonChangeEvent -> {
                val seasonIndex = event.seasonIndex
                // This branch only works once items have loaded. If contentState does not hold an
                // ItemsResult, or if the element it reads is not an EpisodeList, the casts throw.
                state.value = state.value.copy(
                    contentState = Content(
                        ItemsResult(
                            (state.value.contentState.state as ItemsResult)
                                .items
                                .toMutableList()
                                .apply {
                                    // The episode list sits at index 2 of the detail items
                                    val episodeListComp = get(2)
                                    val currentEpisodeListData =
                                        (episodeListComp as EpisodeList).data
                                    // The element is rebuilt with the same seasons and only the
                                    // selected index changed. For example, switching from season 0
                                    // to season 2 keeps the season list and moves the selection to
                                    // 2.
                                    this[2] = EpisodeList(
                                        EpisodeListData(
                                            currentEpisodeListData.seasons,
                                            seasonIndex
                                        )
                                    )
                                }
                        )
                    )
                )
            }

            // This reaches the same watch handler as OnWatchMovieClick, but it runs it inside a
            // viewModelScope coroutine instead of calling it directly.
            OnWatchButtonClick -> {
                viewModelScope.launch {
                    OnWatchMovieKt.onWatchMovie(this@MovieDetailViewModel)
                }
            }

            OnSortClick -> onButtonSheetClick(buttonSheetType = BottomSheetType.SORT)
            is SortOrderChangeEvent -> {
                // The new order is stored first, and then the sort sheet is closed by selecting
                // NONE.
                state.value = state.value.copy(isDescendingOrder = event.isDescending)
                onButtonSheetClick(BottomSheetType.NONE)
            }
            ToggleOrderClick -> {
                // This flips the current order without touching the bottom sheet, so an open sheet
                // stays open.
                state.value = state.value.copy(isDescendingOrder = !state.value.isDescendingOrder)
            }
            OnSeasonClick -> onButtonSheetClick(buttonSheetType = BottomSheetType.SEASON)

            is OnRetryClick -> onRetryClick()

            is OnGenreClick -> {
                onGenreClick(event.genre)
            }

            is OnChangeCommentInputText -> {
                CommentInputHandler.handle(this@MovieDetailViewModel, event.text)
            }

            // sendComment runs in a coroutine, so this branch returns immediately and does not
            // wait for it.
            OnSendCommentClick -> viewModelScope.launch { sendComment() }

            OnMoreCommentClick -> {
                // The report is launched but not awaited, so the OpenComments effect below is sent
                // straight away, whether or not the report finishes or fails.
                viewModelScope.launch { reportActionEvents(MovieDetailActions.MORE_COMMENT) }
                sendAction(MovieDetailEffect.OpenComments)
            }

            OnReportClick -> {
                OnReportButtonClickKt.onReportButtonClick(this)
            }

            ResetEvent -> {
                // Closing the sheet is done by setting NONE. SubmitReviewMarker reuses this branch
                // after a review is sent.
                onButtonSheetClick(buttonSheetType = BottomSheetType.NONE)
            }

            is IssueClickEvent -> {
                val index = event.index
                state.value = state.value.copy(
                    bugReport = state.value.bugReport.copy(
                        items = state.value.bugReport.items.toMutableList().apply {
                            // index must be a valid position in the bug report items, otherwise
                            // this throws. Clicking the same item twice turns its selection off
                            // again.
                            val selectedFromIndex = this[index]
                            this[index] = selectedFromIndex.copy(
                                isSelected = !selectedFromIndex.isSelected
                            )
                        }
                    )
                )
                // This second write must come after the toggle above because it reads the updated
                // items. Submit needs at least one selected item and a description of 5 or more
                // characters. For example, one selected item with "slow" (4 characters) stays
                // disabled, while "slowly" enables it.
                state.value = state.value.copy(
                    bugReport = state.value.bugReport.copy(
                        isSubmitEnabled = state.value.bugReport.items.any { it.isSelected } && state.value.bugReport.description.length > 4
                    )
                )
            }

            is OnBugReportDescriptionChange -> {
                // The text is passed through limitLength with 500 as its limit before it is
                // stored.
                val percentCallStyle = StringUtils.limitLength(
                    maxLength = 500,
                    input = event.value
                )
                state.value = state.value.copy(
                    bugReport = state.value.bugReport.copy(
                        description = percentCallStyle
                    )
                )
                // This reads the description just stored, so it must follow the write above. An
                // empty description shows no error but keeps submit disabled. "abc" shows an
                // error, and 5 or more characters clear the error.
                state.value = state.value.copy(
                    bugReport = state.value.bugReport.copy(
                        isSubmitEnabled = state.value.bugReport.items.any { it.isSelected } && state.value.bugReport.description.length > 4,
                        isDescriptionError = percentCallStyle.isNotEmpty() && percentCallStyle.length < 5
                    )
                )
            }

            OnBugReportClick -> {
                onButtonSheetClick(buttonSheetType = BottomSheetType.BUG_REPORT)
            }

            is OnPlayEpisodeClick -> onPlayEpisodeClick(
                episodeId = event.id,
                videoLink = event.videoLink,
                seriesId = id
            )


            is OnDownloadEpisodeClick -> onDownloadEpisodeClick(
                event.episodeNumber,
                event.episodeId
            )

            OnRateCommentClick -> {
                onButtonSheetClick(buttonSheetType = BottomSheetType.RATE_COMMENT)
            }

            is OnLikeReview -> {
                Log.d("MovieDetailVM", "Like review: ${event.id}")
            }

            is OnDislikeReview -> {
                Log.d("MovieDetailVM", "Dislike review: ${event.id}")
            }

            is RateChangeEvent -> {
                // Submit is enabled on every rate change, even when the new rate is 0.
                state.value = state.value.copy(
                    rateCommentData = state.value.rateCommentData.copy(
                        rate = event.rate,
                        enableSubmitButton = true
                    )
                )
            }

            is ReviewStarSelectedEvent -> {
                // The old rating is read before the copy below overwrites it.
                val oldRating = state.value.rateCommentData.rate
                state.value = state.value.copy(
                    rateCommentData = state.value.rateCommentData.copy(
                        rate = event.rating,
                        enableSubmitButton = true
                    )
                )
                // toInt drops the fraction, so a rating of 4.5 is saved as 4 stars.
                setRate(
                    rate = event.rating.toInt(),
                    oldRating = oldRating
                )
            }

            is OnCommentChange -> {
                val newComment = event.comment
                // Submit stays enabled while there is either text or a non-zero rate. For example,
                // clearing the comment with rate 0 disables submit, but clearing it with rate 3
                // keeps submit enabled.
                state.value = state.value.copy(
                    rateCommentData = state.value.rateCommentData.copy(
                        comment = newComment,
                        enableSubmitButton = newComment.isNotEmpty() || state.value.rateCommentData.rate != 0f
                    )
                )
            }

            NoOpAction -> {
                // This branch only shows an error message built from the download_not_started
                // string resource. It changes no state.
                val downloadNotStartedMessage = ResourceFeedbackPayload(
                    R.string.download_not_started
                )
                val message = FeedbackMessage(
                    type = FeedbackType.Error,
                    text = downloadNotStartedMessage
                )
                sendAction(ShowMessage(message = message))
            }

            is SubmitReviewMarker -> {
                // The values are read once before the reset below, so the launched work uses what
                // the user had entered at submit time.
                val rateCommentData = state.value.rateCommentData
                viewModelScope.launch { userSession.reviewSubmittedEvent() }
                // A rate of 0 means no rating was chosen, so nothing is saved. Any other rate is
                // truncated to whole stars.
                if (rateCommentData.rate != 0f) setRate(rateCommentData.rate.toInt(), null)
                if (rateCommentData.comment.isNotEmpty()) viewModelScope.launch {
                    sendRateComment(rateCommentData)
                }
                // The reset goes back through processIntent, which closes the bottom sheet by
                // selecting NONE.
                processIntent(ResetEvent)
            }
        }
    }

    /**
     * Inside this method, reportOpenFrom means the genre list parameter and not the class property
     * of the same name. The watch type comes from isMovie, and a null text is sent as an empty
     * string.
     */
    fun sendWatchEvent(text: String?, title: String, reportOpenFrom: ArrayList<Genre>?) {
        viewModelScope.launch {
            analyticsRepository.sendWatchEvent(if (isMovie) WatchType.Movie else WatchType.Episode, text ?: "", title, reportOpenFrom)
        }
    }

    /**
     * The repository call and the analytics event run in separate coroutines. The event is sent
     * without waiting for the rate to be saved, and a failure in one does not stop the other.
     */
    fun setRate(rate: Int, oldRating: Float?) {
        viewModelScope.launch {
            repo.setRate(
                id = id,
                star = rate
            )
        }
        viewModelScope.launch {
            userSession.rateSubmittedEvent()
        }
    }
}
