package com.pelnomex.app.ui_reels

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.reels.mvi.ReelsCallback
import app.reels.mvi.ReelsViewState

/** One pager page: the shared player's view on the current reel, black on the others. */
@Composable
fun ReelsPage(viewModel: ReelsViewModel, state: ReelsViewState, page: Int) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The one player is shown only on the page it plays.
        if (page == state.currentIndex) {
            val factory = remember(viewModel) { ReelsCallback(viewModel, 3) }
            AndroidView(
                factory = { context: Context -> factory(context) as View },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
