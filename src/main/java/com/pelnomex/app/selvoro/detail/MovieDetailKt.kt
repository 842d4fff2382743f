/*
 * Shows the detail page for a movie or series, whose view model comes from Koin with the entry
 * arguments unless the caller passes one. The screen shows either a full-screen overlay list or
 * the normal page, and showOverlay switches between them. On the normal page, one-off effects from
 * the view model become navigation callbacks, banner messages or permission requests. The page
 * draws an error, loading or loaded view from the ui state, and a bottom sheet whenever its type
 * is not NONE. Screen-level state (selected tab, overlay score, ad visibility, pending permission)
 * is held here and outlives the switches between overlay and page.
 */
package com.pelnomex.app.selvoro.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.core.R
import com.pelnomex.app.core.compose.feedback.ErrorStateIcon
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState as rememberMessageBannerState
import com.pelnomex.app.tapsell_ad.TapsellBannerAd
import app.compose.lambdas2.MovieDetailBottomSheetContent
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.MovieDetailEffect
import app.event.ErrorState as DetailError
import app.event.ItemsResult as DetailLoaded
import event.ContentLoadingState as DetailLoading
import app.event.PermissionRequestEvent as PermissionRequest
import app.ui.theme.ErrorStateView
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import permissions.rememberPermissionRequest
import shimmer.ShimmerPlaceholder
import app.ui.theme2.colorPrimary as BackgroundColor

/**
 * Most callbacks fire only when the view model emits a matching effect; onActorClick is also
 * handed straight to the list items.
 */
@ExperimentalMaterial3Api
@Composable
fun MovieDetailScreen(
    id: String,
    isMovie: Boolean,
    from: ReportOpenFrom?,
    entrySourceSection: String,
    entryPosition: Int,
    onBackClick: () -> Unit,
    onActorClick: (actorId: String) -> Unit,
    onWatchCLick: (contentId: String, title: String, position: Long, isTrailer: Boolean) -> Unit,
    onPlayEpisodeClick: (contentId: String, episodeId: String, title: String, position: Long, isTrailer: Boolean) -> Unit,
    onRecommendItemClick: (recommendId: String) -> Unit,
    onShareClick: () -> Unit,
    onLikeClick: () -> Unit,
    openGenre: (String) -> Unit,
    onMoreCommentClick: (contentId: String, title: String, isMovie: Boolean) -> Unit,
    viewModel: MovieDetailViewModel = koinViewModel {
        // This runs only when no view model is passed in, so a caller-supplied view model never
        // sees these entry arguments.
        parametersOf(id, isMovie, from, entrySourceSection, entryPosition)
    },
) {
    val context = LocalContext.current

    val messageBannerState = rememberMessageBannerState()

    // Read from the status bar inset on each composition and handed to the bottom sheet content,
    // which is opened fully expanded.
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Set once the bottom ad banner is shown; lifts the content and the message banner above it
    var isAdVisible by remember { mutableStateOf(false) }

    // Movies have no episodes tab
    val tabs = remember(isMovie) {
        // A movie gets three tabs (ABOUT, SIMILAR, REVIEWS) and a series gets four with EPISODES
        // first; the list is rebuilt only when isMovie changes.
        if (isMovie) {
            listOf(ContentDetailTab.ABOUT, ContentDetailTab.SIMILAR, ContentDetailTab.REVIEWS)
        } else {
            listOf(ContentDetailTab.EPISODES, ContentDetailTab.ABOUT, ContentDetailTab.SIMILAR, ContentDetailTab.REVIEWS)
        }
    }

    // Starts on ABOUT for a movie and on EPISODES for a series.
    var selectedTab by remember { mutableStateOf(tabs.first()) }

    // Full-screen overlay list shown instead of the detail content
    var showOverlay by remember { mutableStateOf(false) }
    // Held at screen level, so the score set in the overlay is kept after the overlay closes and
    // shows again when it reopens.
    var overlayScore by remember { mutableStateOf(0.0f) }

    // Set by a RequestPermission effect; while non-null the launcher block below is composed, and
    // it is cleared once the user answers.
    var permissionRequest by remember { mutableStateOf<PermissionRequest?>(null) }

    val textToolbar = LocalTextToolbar.current
    // Hides any open text selection toolbar when the screen leaves composition or the toolbar
    // instance changes.
    DisposableEffect(textToolbar) {
        onDispose { textToolbar.hide() }
    }

    // A completed, unrated watch of the title asks for its rating and a comment as the page opens.
    DisposableEffect(viewModel, effect = WatchProgressEffect(viewModel))

    // While the overlay is up, the effect collector, both back handlers, the sheet and the page
    // are out of composition, and this branch registers no back handler of its own.
    if (showOverlay) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xE6262628))
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onClose is the only path in this file that sets showOverlay back to false.
            movieDetailOverlayItems(
                viewModel = viewModel,
                context = context,
                id = id,
                score = overlayScore,
                onScoreChange = { overlayScore = it },
                onClose = { showOverlay = false }
            )
        }
    } else {
        BackHandler {
            // The view model decides what back does: a true result opens the overlay instead of
            // leaving, false keeps it hidden.
            showOverlay = viewModel.onBackPressed()
        }

        // One-off events from the view model
        LaunchedEffect(Unit) {
            // Keyed on Unit, so collection restarts each time the page branch re-enters
            // composition, for example after the overlay closes.
            viewModel.effect.collect { effect ->
                when (effect) {
                    MovieDetailEffect.NavigateBack -> onBackClick()
                    MovieDetailEffect.Share -> onShareClick()
                    MovieDetailEffect.Like -> onLikeClick()
                    is MovieDetailEffect.OpenActor -> onActorClick(effect.actorId)
                    is MovieDetailEffect.OpenRecommend -> onRecommendItemClick(effect.contentId)
                    is MovieDetailEffect.OpenGenre -> openGenre(effect.genre)
                    // The title comes from the current ui state when the effect arrives, not from
                    // the effect itself.
                    MovieDetailEffect.OpenComments -> onMoreCommentClick(id, viewModel.uiState.value.title, isMovie)
                    is MovieDetailEffect.Watch -> onWatchCLick(
                        effect.contentId, effect.title, effect.position, effect.isTrailer
                    )
                    is MovieDetailEffect.PlayEpisode -> onPlayEpisodeClick(
                        effect.contentId, effect.episodeId, effect.title, effect.position, effect.isTrailer
                    )
                    is MovieDetailEffect.ShowMessage -> messageBannerState.show(effect.message.asString(context))
                    is MovieDetailEffect.RequestPermission -> permissionRequest = effect.request
                }
            }
        }

        // Registered after the handler above, so while a sheet is open this one gets back presses
        // first and closes the sheet instead.
        BackHandler(enabled = viewModel.uiState.value.bottomSheetType != BottomSheetType.NONE) {
            viewModel.dismissBottomSheet()
        }

        // The block exists only while a request is pending; the LaunchedEffect keyed on the
        // request launches the system prompt once for each distinct request.
        permissionRequest?.let { request ->
            val permissionState = rememberPermissionRequest(request.permission) { granted ->
                viewModel.onPermissionResult(request, granted)
                // Clearing the request removes this block, so the same prompt is not launched
                // again on recomposition.
                permissionRequest = null
            }
            LaunchedEffect(request) {
                permissionState.launchPermissionRequest()
            }
        }

        if (viewModel.uiState.value.bottomSheetType != BottomSheetType.NONE) {
            // Dismissal goes through the view model; the sheet stays on screen until the state's
            // type becomes NONE.
            ModalBottomSheet(
                onDismissRequest = { viewModel.dismissBottomSheet() },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = Color.Transparent,
                dragHandle = {}
            ) {
                // The sheet gets the same banner state as the host below, which is hidden while a
                // sheet is open.
                MovieDetailBottomSheetContent(messageBannerState, statusBarTopPadding, viewModel)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
        ) {
            // The same ui state value drives the retry view, the shimmer placeholder, or the list
            // with the ad banner.
            when (val loadState = viewModel.uiState.value.detail.state) {
                is DetailError -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .statusBarsPadding(),
                        contentAlignment = Alignment.Center
                    ) {
                        ErrorStateView(
                            icon = ErrorStateIcon.Warning,
                            title = stringResource(R.string.page_load_error_title),
                            message = stringResource(R.string.page_load_error_message),
                            actionLabel = stringResource(R.string.retry_play),
                            onAction = { viewModel.retry() },
                            modifier = Modifier
                                .widthIn(max = 400.dp)
                                .padding(horizontal = 32.dp)
                                .testTag("detail_retry")
                        )
                    }
                }

                // Matched as a single value rather than with is, unlike the other two states.
                DetailLoading -> {
                    ShimmerPlaceholder(
                        Modifier
                            .fillMaxSize()
                            .testTag("detail_loading")
                    )
                }

                is DetailLoaded -> {
                    // Once the ad shows, 60.dp of bottom padding keeps the last items from sitting
                    // under the banner.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(BackgroundColor)
                            .padding(bottom = if (isAdVisible) 60.dp else 0.dp)
                            .imePadding()
                            .testTag("detail_content")
                    ) {
                        movieDetailItems(
                            state = loadState,
                            isMovie = isMovie,
                            viewModel = viewModel,
                            tabs = tabs,
                            selectedTab = selectedTab,
                            onTabSelected = { selectedTab = it },
                            onActorClick = onActorClick,
                            context = context,
                            id = id
                        )
                    }

                    // Drawn after the list in the same Box, so it sits on top of it at the bottom
                    // edge; the callback sets isAdVisible to true, and nothing in this file sets
                    // it back.
                    TapsellBannerAd(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        null
                    ) {
                        isAdVisible = true
                    }
                }
            }

            // The banner is hidden while a bottom sheet is open
            if (viewModel.uiState.value.bottomSheetType == BottomSheetType.NONE) {
                // Drawn last in the Box so it overlays everything; its bottom padding of 76.dp
                // with the ad is the 60.dp ad offset plus the usual 16.dp margin.
                MessageBannerHost(
                    hostState = messageBannerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = if (isAdVisible) 76.dp else 16.dp)
                        .imePadding()
                        .testTag("detail_message_banner"),
                    motion = MessageBannerMotion.Soft
                )
            }
        }
    }

    // Placed outside the overlay branch, so switching to the overlay does not trigger it;
    // onScreenDisposed runs only when the whole screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }
}
