/*
 * Composes the debug panel: on first composition it sends the audio-init event, then collects the
 * view model's actions, handing each to a collector holding the clipboard and context, while a
 * two-column grid renders items built from the current state and the navigation callbacks.
 */
package com.pelnomex.app.debugPanel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import debugpanel.DebugEventCollector
import app.debugpanel.DebugPanelViewModel
import app.debugpanel.InitAudio as InitAudioAction
import app.compose.lambdas2.ContentListBuilder
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun DebugPanelScreen(
    viewModel: DebugPanelViewModel = koinViewModel(),
    gotoHome: () -> Unit,
    gotoReels: () -> Unit
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val state = viewModel.getState()

    // Keyed on Unit, so this runs once per entry into composition; collect suspends until the
    // effect is cancelled, so the init event must be sent before it.
    LaunchedEffect(Unit) {
        viewModel.handleEvent(InitAudioAction(context))

        viewModel.actions.collect(
            DebugEventCollector(
                clipboardManager,
                context
            )
        )
    }

    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(2),
        content = ContentListBuilder(
            gotoHome,
            viewModel,
            context,
            state,
            gotoReels
        )::invoke
    )
}
