package com.pelnomex.app.selvoro.detail

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.lambdas2.EpisodeList
import app.compose.lambdas2.Header2
import app.compose.lambdas2.HorizontalList
import app.compose.lambdas2.Recommend
import app.detail.composables.ContentDetailTabRow
import app.detail.composables.EpisodeItemData
import app.detail.composables.EpisodeListData
import app.detail.composables.HorizontalListItemData
import app.event.IssueClickEvent
import app.event.ItemsResult
import app.event.OnBugReportDescriptionChange
import app.event.OnCast
import app.event.OnCommentChange
import app.event.OnDownloadEpisodeClick
import app.event.OnDownloadItemClick
import app.event.OnDownloadMovie
import app.event.OnGenreClick
import app.event.OnPlayEpisodeClick
import app.event.OnRecommend
import app.event.RateChangeEvent
import app.event.ResetEvent
import app.event.ReviewStarSelectedEvent
import app.event.SeasonChangeEvent
import app.event.SortOrderChangeEvent
import app.event.WishListEvent
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.R
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import event.OnBugReportClick
import event.OnRateCommentClick
import event.OnReportClick
import event.OnSeasonClick
import event.OnShareClick
import event.OnSortClick
import event.OnWatchButtonClick
import event.SubmitReviewMarker

/** The loaded page: header with its actions, the tab row and the selected tab's section. */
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
    val loaded: List<Any?> = state.items.orEmpty()
    val header = loaded.filterIsInstance<Header2>().firstOrNull()?.data
    if (header != null) {
        item(key = "header") {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("detail_header")) {
                Text(header.title, color = Color.White)
                header.englishTitle?.let { Text(it, color = Color.LightGray) }
                Text(listOfNotNull(header.yearCreated, header.countyCreated, header.lengthTime, header.imdbRate).joinToString(" | "), color = Color.LightGray)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    header.genres.forEach { genre ->
                        Text(genre.name.orEmpty(), color = Color.LightGray, modifier = Modifier.clickable { viewModel.processIntent(OnGenreClick(genre)) })
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { viewModel.processIntent(OnWatchButtonClick) }) { Text(stringResource(R.string.watch)) }
                    TextButton(onClick = { viewModel.processIntent(WishListEvent(!header.isWishList)) }) { Text(if (header.isWishList) "-" else "+") }
                    TextButton(onClick = { viewModel.processIntent(OnRateCommentClick) }) { Text(stringResource(R.string.rate)) }
                    TextButton(onClick = { viewModel.processIntent(OnBugReportClick) }) { Text("!") }
                    TextButton(onClick = { viewModel.processIntent(OnShareClick) }) { Text(stringResource(R.string.share)) }
                    if (isMovie) header.downloadItems?.let { links ->
                        TextButton(onClick = { viewModel.processIntent(OnDownloadMovie(links)) }) { Text(stringResource(R.string.download)) }
                    }
                }
            }
        }
    }
    item(key = "tabs") {
        ContentDetailTabRow(tabs = tabs, selectedTab = selectedTab, onTabSelected = onTabSelected)
    }
    when (selectedTab) {
        ContentDetailTab.EPISODES -> {
            val episodes = loaded.filterIsInstance<EpisodeList>().firstOrNull()?.data
            val season = episodes?.seasons?.getOrNull(episodes.seasonSelectedIndex)
            item(key = "season") {
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    TextButton(onClick = { viewModel.processIntent(OnSeasonClick) }) { Text(season?.title.orEmpty()) }
                    TextButton(onClick = { viewModel.processIntent(OnSortClick) }) { Text(stringResource(R.string.sort)) }
                }
            }
            val ordered = season?.episodes.orEmpty().let { if (viewModel.state.value.isDescendingOrder) it.reversed() else it }
            items(ordered, key = { "episode_" + it.id }) { episode: EpisodeItemData ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable { viewModel.processIntent(OnPlayEpisodeClick(episode.id, episode.videoLink)) },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(episode.title, color = Color.White)
                    TextButton(onClick = { viewModel.processIntent(OnDownloadEpisodeClick(episode.episodeNumber, episode.id)) }) {
                        Text(stringResource(R.string.download))
                    }
                }
            }
        }
        ContentDetailTab.ABOUT -> {
            val cast = loaded.filterIsInstance<HorizontalList>().firstOrNull()?.data?.items.orEmpty().filterIsInstance<HorizontalListItemData>()
            items(cast, key = { "cast_" + it.id }) { person ->
                Text(
                    listOfNotNull(person.title, person.role).joinToString(" - "),
                    color = Color.White,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable {
                        viewModel.processIntent(OnCast(person.id, person.title, person.role))
                        onActorClick(person.id)
                    }
                )
            }
        }
        ContentDetailTab.SIMILAR -> {
            val similar = loaded.filterIsInstance<Recommend>().flatMap { it.data.items.orEmpty().filterIsInstance<HorizontalListItemData>() }
            items(similar, key = { "similar_" + it.id }) { title ->
                Text(
                    title.title,
                    color = Color.White,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable { viewModel.processIntent(OnRecommend(title.id, title.title)) }
                )
            }
        }
        ContentDetailTab.REVIEWS -> item(key = "reviews") {
            TextButton(onClick = { viewModel.processIntent(OnRateCommentClick) }, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.rate))
            }
        }
    }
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

/** The open bottom sheet of the page, by the state's sheet type, with the message banner above it. */
@Composable
fun MovieDetailBottomSheetContent(messageBannerState: MessageBannerState, statusBarTopPadding: Dp, viewModel: MovieDetailViewModel) {
    val state = viewModel.state.value
    Column(Modifier.fillMaxWidth().padding(top = 16.dp + statusBarTopPadding)) {
        MessageBannerHost(hostState = messageBannerState, modifier = Modifier.padding(16.dp), motion = MessageBannerMotion.Soft)
        when (state.bottomSheetType) {
            BottomSheetType.SEASON -> {
                val seasons = ((state.contentState.state as? ItemsResult)?.items.orEmpty())
                    .filterIsInstance<EpisodeList>().firstOrNull()?.data ?: EpisodeListData(emptyList(), 0)
                Text(stringResource(R.string.season_sheet_title), color = Color.White, modifier = Modifier.padding(16.dp))
                seasons.seasons.forEachIndexed { index, season ->
                    Text(season.title, color = Color.White, modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                        viewModel.processIntent(SeasonChangeEvent(index))
                        viewModel.processIntent(ResetEvent)
                    })
                }
            }
            BottomSheetType.BUG_REPORT -> {
                Text(state.title, color = Color.White, modifier = Modifier.padding(16.dp))
                state.bugReport.items.forEachIndexed { index, issue ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = issue.isSelected, onCheckedChange = { viewModel.processIntent(IssueClickEvent(index)) })
                        Text(issue.title, color = Color.White)
                    }
                }
                OutlinedTextField(
                    value = state.bugReport.description,
                    onValueChange = { viewModel.processIntent(OnBugReportDescriptionChange(it)) },
                    isError = state.bugReport.isDescriptionError,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { viewModel.processIntent(OnReportClick) }, enabled = state.bugReport.isSubmitEnabled) { Text(stringResource(R.string.confirm)) }
                    TextButton(onClick = { viewModel.processIntent(ResetEvent) }) { Text(stringResource(R.string.cancel)) }
                }
            }
            BottomSheetType.RATE_COMMENT -> {
                Text(state.title, color = Color.White, modifier = Modifier.padding(16.dp))
                Slider(
                    value = state.rateCommentData.rate,
                    onValueChange = { viewModel.processIntent(RateChangeEvent(it)) },
                    valueRange = 0f..5f,
                    steps = 4,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                OutlinedTextField(
                    value = state.rateCommentData.comment,
                    onValueChange = { viewModel.processIntent(OnCommentChange(it)) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { viewModel.processIntent(SubmitReviewMarker) }, enabled = state.rateCommentData.enableSubmitButton) { Text(stringResource(R.string.confirm)) }
                    TextButton(onClick = { viewModel.processIntent(ResetEvent) }) { Text(stringResource(R.string.close_label)) }
                }
            }
            BottomSheetType.DOWNLOAD -> {
                Text(stringResource(R.string.download_sheet_title), color = Color.White, modifier = Modifier.padding(16.dp))
                state.downloadData.items.forEach { link ->
                    Text(link.label, color = Color.White, modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                        viewModel.processIntent(OnDownloadItemClick(link, state.title, state.currentDownloadEpisodeNumber))
                    })
                }
            }
            BottomSheetType.SORT -> {
                Text(stringResource(R.string.sort_sheet_title), color = Color.White, modifier = Modifier.padding(16.dp))
                Text(stringResource(R.string.sort_first_to_last), color = Color.White, modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                    viewModel.processIntent(SortOrderChangeEvent(false))
                })
                Text(stringResource(R.string.sort_last_to_first), color = Color.White, modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                    viewModel.processIntent(SortOrderChangeEvent(true))
                })
            }
            BottomSheetType.NONE -> Unit
        }
    }
}

/** The page left the screen: the open sheet is closed, so the page comes back without it. */
fun MovieDetailViewModel.onScreenDisposed() = processIntent(ResetEvent)
