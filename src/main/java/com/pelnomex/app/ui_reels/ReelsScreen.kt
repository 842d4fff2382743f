/*
 * Shows a full-screen vertical pager of reels driven by ReelsViewModel, and turns pager,
 * lifecycle, back and overlay events into intents passed to viewModel.dispatch. When the pager
 * settles on a page, a PageSelected intent tells the view model to load that item into the player.
 * The state it exposes then recomposes the buffering spinner, the title overlay and the settings
 * sheet. While the screen is shown it forces a black status bar and a left-to-right layout on the
 * host view, and it pauses and resumes playback with the lifecycle.
 */
package com.pelnomex.app.ui_reels

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.androidx.compose.koinViewModel
import reels.CloseSettings
import reels.OpenSettings
import app.reels.mvi.PageSettled as PageSelected
import reels.Pause
import reels.Play
import app.reels.mvi.SelectAudio
import app.reels.mvi.SelectQuality
import app.reels.mvi.ShowSettingsSection as SelectSection
import app.reels.mvi.SelectSubtitle
import reels.ShareClicked
import app.reels.ui.ReelsOverlay
import app.reels.ui.ReelsSettingsSheet
import app.ui.theme2.PelnomexTheme

@Composable
fun ReelsScreen(
    viewModel: ReelsViewModel = koinViewModel(),
    onBack: () -> Unit,
) {
    // Each read of the delegated state calls getValue, so lambdas such as BackHandler and the
    // sheet callbacks see the state current at the time they run.
    val state by viewModel.state
    val context = LocalContext.current
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so event collection starts once and its coroutine is cancelled when
    // ReelsScreen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.collectReelsEvents(context)
    }

    DisposableEffect(Unit) {
        // If the context is not a ComponentActivity, window is null and none of the window changes
        // below are made or undone.
        val activity = (context as? ComponentActivity)
        val window = activity?.window
        val previousStatusBarColor = window?.statusBarColor
        // The direction is captured under the same condition under which it is overridden, so
        // onDispose only restores what was actually changed.
        val originalLayoutDirection = if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.layoutDirection
        } else {
            null
        }

        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            // A black status bar is paired with clearing the light-status-bar appearance, so the
            // system draws light icons on it.
            window.statusBarColor = Color.BLACK
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    // Passing 0 as the value with APPEARANCE_LIGHT_STATUS_BARS as the mask clears
                    // only that bit and leaves the other appearance bits unchanged.
                    window.insetsController?.setSystemBarsAppearance(
                        0,
                        android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    )
                }

                else -> {
                    // Below API 30 the same flag is cleared by masking it out of
                    // systemUiVisibility, which keeps all other visibility flags.
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
        // Only the layout direction and the status bar color are written back here.
        onDispose {
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && originalLayoutDirection != null) {
                    view.layoutDirection = originalLayoutDirection
                }
                if (previousStatusBarColor != null) {
                    window.statusBarColor = previousStatusBarColor
                }
            }
        }
    }

    // Keyed on lifecycleOwner, so if the owner changes, the observer is removed from the old
    // lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> viewModel.dispatch(Pause)
                    Lifecycle.Event.ON_RESUME -> viewModel.dispatch(Play)
                    else -> Unit
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // While the settings sheet is open, back closes only the sheet; a second back then calls
    // onBack.
    BackHandler {
        if (state.isSettingsVisible) {
            viewModel.dispatch(CloseSettings)
        } else {
            onBack()
        }
    }

    // The page count is a lambda that reads state on each call, so the pager follows the size of
    // the items list.
    val pagerState =
        rememberPagerState(
            pageCount = { state.items.size },
        )

    // Loads the page the pager settles on into the player.
    val settledPage = pagerState.settledPage
    // Keyed on settledPage, so this dispatches once per settle rather than during a scroll. On
    // first composition it sends page 0, which the view model ignores when page 0 is already
    // loaded.
    LaunchedEffect(settledPage) {
        viewModel.dispatch(PageSelected(pagerState.settledPage))
    }


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .testTag("reels_pager"),
        ) { page ->
            ReelsPage(viewModel, state, page)
        }

        // The initial state has isBuffering set to true, so the spinner shows over the pager from
        // the start.
        if (state.isBuffering) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp)
                    .testTag("reels_loading"),
                color = PelnomexTheme.colorPrimary,
            )
        }
        // If currentIndex is outside items, for example when the list is empty, the title is an
        // empty string.
        val title = state.items.getOrNull(state.currentIndex)?.title.orEmpty()
        ReelsOverlay(
            title,
            Modifier,
            onBack,
            onSettingsClick = { viewModel.dispatch(OpenSettings) },
            onShareClick = { viewModel.dispatch(ShareClicked) },
        )
    }

    // The sheet reports positions into the lists. For quality, index 0 is the Auto entry that
    // updateQualityOptions prepends, so the sheet's indexes line up with state.videoTracks.
    if (state.isSettingsVisible) {
        ReelsSettingsSheet(
            state.settingsSection,
            state.videoTracks,
            state.mediaTracks,
            onSectionChange = { viewModel.dispatch(SelectSection(it)) },
            onQualitySelected = { viewModel.dispatch(SelectQuality(state.videoTracks[it])) },
            onAudioSelected = { viewModel.dispatch(SelectAudio(state.mediaTracks.audio[it])) },
            onSubtitleSelected = { viewModel.dispatch(SelectSubtitle(state.mediaTracks.text[it])) },
            onDismiss = { viewModel.dispatch(CloseSettings) },
        )
    }
}
