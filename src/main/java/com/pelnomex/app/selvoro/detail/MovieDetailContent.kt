package com.pelnomex.app.selvoro.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas2.DetailListContent
import app.event.ItemsResult
import app.event.ResetEvent
import app.event.ReviewStarSelectedEvent
import com.pelnomex.app.core.R
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab

/**
 * The loaded page: the first commit's DetailListContent builds the header, the tab row and the
 * selected tab's section; the tab row reports a new tab through [onTabSelected].
 */
fun LazyListScope.movieDetailItems(
    state: ItemsResult,
    isMovie: Boolean,
    viewModel: MovieDetailViewModel,
    tabs: List<ContentDetailTab>,
    selectedTab: ContentDetailTab,
    onTabSelected: (ContentDetailTab) -> Unit,
    onActorClick: (actorId: String) -> Unit,
    context: Context,
    id: String,
) {
    val tab = object : MutableState<ContentDetailTab> {
        override var value: ContentDetailTab
            get() = selectedTab
            set(value) = onTabSelected(value)
        override fun component1() = value
        override fun component2() = onTabSelected
    }
    DetailListContent(state, isMovie, viewModel, tabs, tab, { onActorClick(it as String) }, context, id).invoke(this)
}

/** The full-screen overlay: a score for the title, sent as its rating when confirmed. */
fun LazyListScope.movieDetailOverlayItems(
    viewModel: MovieDetailViewModel,
    context: Context,
    id: String,
    score: Float,
    onScoreChange: (Float) -> Unit,
    onClose: () -> Unit,
) {
    item(key = "overlay_title") { Text(viewModel.state.value.title, color = Color.White, modifier = Modifier.padding(16.dp)) }
    item(key = "overlay_score") {
        Slider(value = score, onValueChange = onScoreChange, valueRange = 0f..5f, steps = 4, modifier = Modifier.padding(horizontal = 32.dp))
    }
    item(key = "overlay_actions") {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = {
                viewModel.processIntent(ReviewStarSelectedEvent(score))
                onClose()
            }) { Text(stringResource(R.string.rate)) }
            TextButton(onClick = onClose) { Text(stringResource(R.string.close_label)) }
        }
    }
}

/** The page left the screen: the open sheet is closed, so the page comes back without it. */
fun MovieDetailViewModel.onScreenDisposed() = processIntent(ResetEvent)
