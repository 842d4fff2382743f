/*
 * Builds the detail screen's lazy list: an optional header item, then the tab row, then the items
 * for whichever tab selectedTab holds. Every branch reads the sections in result.items by their
 * type, turns them into UI state, and emits items into the LazyListScope passed to invoke. The tab
 * row writes the chosen tab back into selectedTab, and the tab branch is picked from
 * selectedTab.value after the tab row item is added. All clicks, sorts, ratings and comment
 * actions go to viewModel, either through its processIntent or through small handler objects built
 * around it with an int selector.
 */
package app.compose.lambdas2

import app.detail.about.AboutInfoRowData
import app.detail.about.AboutPersonData
import app.detail.about.AboutTabContent
import app.detail.about.AboutTabUiState
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import grid.GridRowContent
import sections.SectionTitleContent
import app.reviews.MoreCommentsButton
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab
import app.detail.composables.ContentDetailTabRow
import app.detail.composables.HorizontalList as HorizontalListRow
import app.detail.composables.episodeCard
import app.detail.composables.episodeTopBar
import app.detail.composables.movieHeaderItemContent
import app.event.ItemsResult
import app.event.OnCast
import app.movie.detail.MovieDetailItemData
import app.comments.CommentSectionItemData
import app.detail.composables.EpisodeItemData
import app.reviews.ReviewHeaderItem
import app.reviews.ReviewItemCard
import app.reviews.ReviewItemState
import app.reviews.ReviewsSectionItem
import app.encoding2.LoginNavigator
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions

/**
 * Builds the lazy list for the detail screen from the loaded sections of result.
 */
class DetailListContent(
    val result: ItemsResult,
    val expanded: Boolean,
    val viewModel: MovieDetailViewModel,
    val tabs: List<Any?>,
    val selectedTab: MutableState<ContentDetailTab>,
    val onItemClick: (Any?) -> Any?,
    val context: Context,
    val contentId: String
) : Function1<Any?, Any?> {

    /**
     * p1 must be a LazyListScope or the cast throws; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        // A null item list is treated as empty, so the tab row and the chosen tab's content are
        // still emitted.
        val items: List<Any?> = result.items.orEmpty()
        // The header item is added only when a Header2 section is present.
        val headerSection = items.filterIsInstance<Header2>().firstOrNull()
        val viewModel = viewModel
        if (headerSection != null) {
            val header = headerSection.data
            val expanded = expanded
            scope.item(content = movieHeaderItemContent(viewModel, header, expanded))
        }
        val tabs = tabs
        val selectedTab = selectedTab
        // The tab row's callback assigns the tapped tab to selectedTab, the same state the branch
        // below is chosen from.
        scope.item {
            @Suppress("UNCHECKED_CAST")
            ContentDetailTabRow(tabs as List<ContentDetailTab>, selectedTab.value, { selectedTab.value = it }, Modifier.fillMaxWidth())
        }
        val tab = selectedTab.value
        // The branch is chosen by the enum's ordinal, so reordering the ContentDetailTab constants
        // changes which content each tab shows; an ordinal above 3 throws.
        when (tab.ordinal) {
            1 -> {
                val header = items.filterIsInstance<Header2>().firstOrNull()?.data
                val content = items.filterIsInstance<Content>().firstOrNull()?.data
                // Rows go in a fixed order: genres, country and year always, then length and age
                // only when they are non-null.
                val infoRows = ArrayList<AboutInfoRowData>()
                var synopsis = ""
                if (header != null) {
                    val genres = header.genres.joinToString("\u060c ") { it.name }
                    infoRows.add(AboutInfoRowData("\u0698\u0627\u0646\u0631", genres))
                    val countyCreated = header.countyCreated
                    infoRows.add(AboutInfoRowData("\u06a9\u0634\u0648\u0631 \u0633\u0627\u0632\u0646\u062f\u0647", countyCreated))
                    val yearCreated = header.yearCreated
                    infoRows.add(AboutInfoRowData("\u0633\u0627\u0644 \u0627\u0646\u062a\u0634\u0627\u0631", yearCreated))
                    val lengthTime = header.lengthTime
                    if (lengthTime != null) {
                        infoRows.add(AboutInfoRowData("\u0645\u062f\u062a \u0632\u0645\u0627\u0646", lengthTime))
                    }
                    val age = header.age
                    if (age != null) {
                        infoRows.add(AboutInfoRowData("\u0631\u062f\u0647 \u0633\u0646\u06cc", age))
                    }
                }
                val casts = ArrayList<AboutPersonData>()
                val crew = ArrayList<AboutPersonData>()
                // Every person from every HorizontalList section is sorted by role: the exact
                // literal goes to casts, a blank role is dropped, and any other role goes to crew.
                // For roles [literal, "", "Director"], casts gets one entry and crew gets one.
                for (castSection in items.filterIsInstance<HorizontalList>()) {
                    for (person in castSection.data.items.filterIsInstance<app.detail.composables.HorizontalListItemData>()) {
                        val id = person.id
                        // A null role becomes empty here, so it falls into the blank check and is
                        // skipped.
                        val role = person.role.orEmpty()
                        val title = person.title
                        val image = person.image
                        val personData = AboutPersonData(id, title, role, image)
                        if (role == "\u0628\u0627\u0632\u06cc\u06af\u0631") {
                            casts.add(personData)
                            continue
                        }
                        if (role.isBlank()) {
                            continue
                        }
                        crew.add(personData)
                    }
                }
                // synopsis stays empty when there is no Content section or its description is null.
                if (content != null) {
                    val description = content.description
                    if (description != null) {
                        synopsis = description
                    }
                }
                val aboutState = AboutTabUiState(synopsis, infoRows, casts, crew)
                val onItemClick = onItemClick
                // The title is read from the view model's state when the item composes, not taken
                // from the header section.
                scope.item { AboutTabContent(aboutState, viewModel.state.value.title, { onItemClick(it) }) }
            }
            2 -> {
                // Sections are walked in list order, so cast rows and recommendation grids appear
                // in the order the result lists them.
                for (item in items) {
                    if (item is HorizontalList) {
                        val list = item.data
                        // Shown when at least one entry has a blank role
                        if (list.items.filterIsInstance<app.detail.composables.HorizontalListItemData>().any { it.role.isNullOrBlank() }) {
                            // A 42dp spacer precedes each shown row, and tapping a person sends
                            // OnCast with its id and title.
                            scope.item {
                                Spacer(Modifier.height(42.dp))
                                HorizontalListRow(list) { id, title, _ -> viewModel.processIntent(OnCast(id, title, null)) }
                            }
                        }
                        continue
                    }
                    if (item is Recommend) {
                        scope.item { SectionTitleContent(item.title) }
                        // chunked(3) splits the titles into grid rows, so 7 titles give rows of 3,
                        // 3 and 1, with the last row partial.
                        val rows = item.data.items.filterIsInstance<MovieDetailItemData>().chunked(3)
                        scope.items(rows.size) { GridRowContent(rows[it], viewModel) }
                    }
                }
            }
            0 -> {
                val context = context
                val contentId = contentId
                // Each EpisodeList section adds its own top bar and episode block.
                for (episodeList in items.filterIsInstance<EpisodeList>()) {
                    val data = episodeList.data
                    // seasonSelectedIndex must be a valid index into seasons; an out-of-range
                    // index or an empty season list throws here.
                    val episodes = data.seasons[data.seasonSelectedIndex].episodes
                    val selectedSeason = data.seasons[data.seasonSelectedIndex].title
                    val sortTitle = if (viewModel.state.value.isDescendingOrder) {
                        "\u0627\u0632 \u0622\u062e\u0631 \u0628\u0647 \u0627\u0648\u0644"
                    } else {
                        "\u0627\u0632 \u0627\u0648\u0644 \u0628\u0647 \u0622\u062e\u0631"
                    }
                    // The same handler classes are reused with different int selectors. New
                    // instances are made for each section on every call to invoke.
                    val onSortClick = DetailActionLambda(viewModel, 6)
                    val onSeasonClick = DetailActionLambda(viewModel, 7)
                    // The selector 0 handler serves the card tap, and the selector 1 handler below
                    // serves the download tap; both get the same context and contentId.
                    val onEpisodeClick = EpisodeClickHandler(viewModel, context, contentId, 0)
                    val onDownloadClick = EpisodeClickHandler(viewModel, context, contentId, 1)
                    // Sort order is chosen by comparing sortTitle to the same literal used above.
                    // The two literals must stay identical, or the descending order is never used.
                    val sortedEpisodes = if (sortTitle == "\u0627\u0632 \u0622\u062e\u0631 \u0628\u0647 \u0627\u0648\u0644") {
                        // Episodes numbered 1, 2, 3 are shown as 3, 2, 1.
                        episodes.sortedByDescending { it.episodeNumber }
                    } else {
                        episodes.sortedBy { it.episodeNumber }
                    }
                    scope.item {
                        episodeTopBar(selectedSeason, sortTitle, onSeasonTap = { onSeasonClick() }, onSortTap = { onSortClick() })
                    }
                    // Keys are "episode_" plus the episode id, so ids must be unique across every
                    // season block emitted into the list.
                    scope.items(sortedEpisodes.size, { "episode_" + sortedEpisodes[it].id }) { index ->
                        val episode: EpisodeItemData = sortedEpisodes[index]
                        episodeCard(episode, { onEpisodeClick(episode) }, { onDownloadClick(episode) })
                    }
                }
                return Unit
            }
            3 -> {
                val context = context
                val contentId = contentId
                val header = items.filterIsInstance<Header2>().firstOrNull()?.data
                for (commentsSection in items.filterIsInstance<Comment2>()) {
                    val comments = commentsSection.data.list.filterIsInstance<CommentSectionItemData>()
                    // The average comes from the header's rates, and falls back to 0 when there is
                    // no Header2 section or rates is null.
                    val averageRating = header?.rates?.toFloat() ?: 0.0f
                    val totalReviews = comments.size
                    // Review ids are the comment's position as a string, so the third comment gets
                    // "2". The like and dislike handlers receive that position, not an id from the
                    // comment data.
                    val reviews = comments.mapIndexed { index, comment ->
                        ReviewItemState(id = index.toString(), name = comment.user, body = comment.comment, date = comment.dateTime)
                    }
                    val userComment = viewModel.state.value.comment
                    // toInt drops the fraction, so a rate of 3.7 shows as 3.
                    val userRating = viewModel.state.value.rateCommentData.rate.toInt()
                    val onRatingChanged = DetailEventCallback(viewModel, 9)
                    val onWriteReview = DetailActionLambda(viewModel, 8)
                    val isLoggedIn = viewModel.state.value.isLoggedIn
                    // The login screen is opened for this content with the WRITE_COMMENT action
                    // and an empty string argument.
                    val onLoginClick = {
                        LoginNavigator.openLoginForMovie(context, contentId, viewModel.state.value.title, "", MovieDetailActions.WRITE_COMMENT)
                    }
                    val onSortClick = DetailEventCallback(viewModel, 10)
                    val onLikeClick = DetailEventCallback(viewModel, 7)
                    val onDislikeClick = DetailEventCallback(viewModel, 8)
                    // ReviewHeaderItem builds the item content, which is then run with this item
                    // scope as its receiver.
                    scope.item { ReviewHeaderItem(averageRating, totalReviews).invoke(this) }
                    scope.item {
                        ReviewsSectionItem(
                            userComment, userRating, onRatingChanged, onWriteReview,
                            isLoggedIn, onLoginClick, onSortClick
                        ).invoke(this)
                    }
                    // Keys are "review_" plus the position, so two Comment2 sections would produce
                    // the same keys.
                    scope.items(reviews.size, { "review_" + reviews[it].id }) { index ->
                        val review = reviews[index]
                        ReviewItemCard(review, { onLikeClick(review.id) }, { onDislikeClick(review.id) })
                    }
                    // The rest of the title's comments open on their own screen.
                    if (commentsSection.data.hasMore) {
                        // A new action handler with selector 11 is built on each tap and called at
                        // once.
                        scope.item { MoreCommentsButton { DetailActionLambda(viewModel, 11)() } }
                    }
                }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Reached after the about and extras branches; the episode and comments branches return
        // earlier with the same Unit.
        return Unit
    }
}
