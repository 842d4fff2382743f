package app.compose.lambdas2

import app.detail.about.AboutInfoRowData
import app.detail.about.AboutPersonData
import app.detail.about.AboutTabUiState
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab
import detailsheet.HeaderItemContent
import app.event.ItemsResult
import grid.GridRowContent
import headers.HeaderContent
import lambdas.CommonLambda
import lazykeys.ItemKey
import listing.ListContentType
import listing.ListItemContent
import app.reviews.ReviewHeaderItem
import app.reviews.ReviewItemState
import app.reviews.ReviewsSectionItem
import sections.ContextAction
import sections.SectionContentType
import sections.SectionTitleContent
import sorting.EpisodeComparator
import support.ResultState

/**
 * Builds the lazy list for the detail screen. result must be an ItemsResult whose data is
 * Iterable, or invoke fails with ClassCastException.
 */
class DetailListContent(
    val result: ResultState,
    val expanded: Boolean,
    val viewModel: MovieDetailViewModel,
    val tabs: List<Any?>,
    val selectedTab: MutableState<ContentDetailTab>,
    val onItemClick: (Any?) -> Any?,
    val context: Context,
    val contentId: String
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val items = (result as ItemsResult<*>).data as Iterable<*>
        // The header item is added only when a HeaderSection is present.
        val headerSection = K8.u.L(items.filterIsInstance<HeaderSection>()) as HeaderSection?
        val viewModel = viewModel
        if (headerSection != null) {
            val header = headerSection.header
            val expanded = expanded
            scope.item(
                content = composableLambdaInstance(-993121563, true, HeaderItemContent(viewModel, header, expanded))
            )
        }
        val tabs = tabs
        val selectedTab = selectedTab
        // The tab row item is always added, even when there is no header.
        scope.item(
            content = composableLambdaInstance(-1423197601, true, DetailItemContent(tabs, selectedTab, 0))
        )
        val tab = selectedTab.value
        // Branches on the selected tab's ordinal. Ordinal 0 lists episodes, 1 builds the about
        // page, 2 shows people and similar items, 3 shows reviews, and any higher ordinal throws.
        when (tab.ordinal) {
            1 -> {
                val header = (K8.u.L(items.filterIsInstance<HeaderSection>()) as HeaderSection?)?.header
                val content = (K8.u.L(items.filterIsInstance<ContentSection>()) as ContentSection?)?.content
                val infoRows = ArrayList<AboutInfoRowData>()
                var synopsis = ""
                if (header != null) {
                    val genres = header.genres.joinToString("\u060c ", transform = CommonLambda(2))
                    infoRows.add(AboutInfoRowData("\u0698\u0627\u0646\u0631", genres))
                    val countyCreated = header.countyCreated
                    infoRows.add(AboutInfoRowData("\u06a9\u0634\u0648\u0631 \u0633\u0627\u0632\u0646\u062f\u0647", countyCreated))
                    val yearCreated = header.yearCreated
                    infoRows.add(AboutInfoRowData("\u0633\u0627\u0644 \u0627\u0646\u062a\u0634\u0627\u0631", yearCreated))
                    val lengthTime = header.lengthTime
                    // Length and age rows are optional, so the info list holds three to five rows
                    // when a header exists and none otherwise.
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
                // A person whose role matches the literal goes to casts, a blank role is dropped,
                // and every other role goes to crew. A person listed in several sections is added
                // once per section.
                for (castSection in items.filterIsInstance<CastSection>()) {
                    for (person in castSection.data.items) {
                        val id = person.id
                        val role = person.role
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
                // synopsis stays empty when there is no ContentSection or its description is null.
                if (content != null) {
                    val description = content.description
                    if (description != null) {
                        synopsis = description
                    }
                }
                val aboutState = AboutTabUiState(synopsis, infoRows, casts, crew)
                val onItemClick = onItemClick
                scope.item(
                    content = composableLambdaInstance(387028496, true, AboutContent(aboutState, 0, viewModel, onItemClick))
                )
            }
            2 -> {
                for (item in items as Iterable<DetailItem>) {
                    if (item is CastSection) {
                        val list = item.data
                        // Shown when at least one entry has a blank role
                        if (list.items.any { it.role.isBlank() }) {
                            scope.item(
                                content = composableLambdaInstance(1795847787, true, DetailItemContent(list, viewModel, 1))
                            )
                        }
                        continue
                    }
                    if (item is SimilarSection) {
                        scope.item(
                            content = composableLambdaInstance(-2067339846, true, SectionTitleContent(item, 5))
                        )
                        // One list item is emitted per entry of rows, and each entry is drawn by
                        // GridRowContent.
                        val rows = K8.u.A(3, item.list.items)
                        scope.items(
                            rows.size,
                            itemContent = composableLambdaInstance(298281233, true, GridRowContent(rows, viewModel, 2))
                        )
                    }
                }
            }
            0 -> {
                val context = context
                val contentId = contentId
                // Each EpisodeList section adds its own header and episode items.
                for (episodeList in items.filterIsInstance<EpisodeList>()) {
                    val data = episodeList.data
                    // selectedIndex must lie within seasons, or this throws
                    // IndexOutOfBoundsException.
                    val episodes = data.seasons[data.selectedIndex].episodes
                    val selectedSeason = data.seasons[data.selectedIndex].name
                    val sortTitle = if (viewModel.state.value.isDescendingOrder) {
                        "\u0627\u0632 \u0622\u062e\u0631 \u0628\u0647 \u0627\u0648\u0644"
                    } else {
                        "\u0627\u0632 \u0627\u0648\u0644 \u0628\u0647 \u0622\u062e\u0631"
                    }
                    val onSortClick = SheetAction(viewModel, 6)
                    val onSeasonClick = SheetAction(viewModel, 7)
                    val onEpisodeClick = EpisodeAction(viewModel, context, contentId, 0)
                    val onDownloadClick = EpisodeAction(viewModel, context, contentId, 1)
                    // Sort order is chosen by comparing sortTitle to the same literal used above.
                    // The two literals must stay identical, or the descending comparator (3) is
                    // never used.
                    val sortedEpisodes = if (sortTitle == "\u0627\u0632 \u0622\u062e\u0631 \u0628\u0647 \u0627\u0648\u0644") {
                        episodes.sortedWith(EpisodeComparator(3))
                    } else {
                        episodes.sortedWith(EpisodeComparator(2))
                    }
                    scope.item(
                        content = composableLambdaInstance(
                            -301435559, true,
                            HeaderContent(selectedSeason, sortTitle, onSortClick, onSeasonClick, 1)
                        )
                    )
                    val episodeKey = CommonLambda(8)
                    // Lazy list keys must be unique within the list. A duplicate episode key makes
                    // the list throw.
                    scope.items(
                        sortedEpisodes.size,
                        ItemKey(episodeKey, sortedEpisodes, 1),
                        ListContentType(sortedEpisodes, 8),
                        composableLambdaInstance(
                            802480018, true,
                            ListItemContent(sortedEpisodes, onEpisodeClick, onDownloadClick, 5)
                        )
                    )
                }
                // Returns here, so only tabs 1 and 2 fall through to the final return.
                return Unit
            }
            3 -> {
                val context = context
                val contentId = contentId
                val header = (K8.u.L(items.filterIsInstance<HeaderSection>()) as HeaderSection?)?.header
                for (commentsSection in items.filterIsInstance<CommentsSection>()) {
                    // A missing header or rate shows an average of 0.0f.
                    val averageRating = header?.rate?.toFloat() ?: 0.0f
                    val totalReviews = commentsSection.comments.items.size
                    // Review ids are list positions, for example "0", "1", "2". They are unique
                    // within one section but move with the comment order.
                    val reviews = commentsSection.comments.items.mapIndexed { index, comment ->
                        ReviewItemState(index.toString(), comment.body, comment.userName, comment.date)
                    }
                    val userComment = viewModel.state.value.userComment
                    // toInt drops any fractional part of the rating.
                    val userRating = viewModel.state.value.rateCommentData.rating.toInt()
                    val onRatingChanged = SheetValueAction(viewModel, 9)
                    val onWriteReview = SheetAction(viewModel, 8)
                    val isLoggedIn = viewModel.state.value.hasAction
                    val onLoginClick = ContextAction(context, 3, contentId, viewModel)
                    val onSortClick = SheetValueAction(viewModel, 10)
                    val onLikeClick = SheetValueAction(viewModel, 7)
                    val onDislikeClick = SheetValueAction(viewModel, 8)
                    scope.item(
                        content = composableLambdaInstance(-1869023000, true, ReviewHeaderItem(averageRating, totalReviews))
                    )
                    scope.item(
                        content = composableLambdaInstance(
                            -1806936111, true,
                            ReviewsSectionItem(
                                userComment, userRating, onRatingChanged, onWriteReview,
                                isLoggedIn, onLoginClick, onSortClick
                            )
                        )
                    )
                    val reviewKey = CommonLambda(18)
                    scope.items(
                        reviews.size,
                        ItemKey(reviewKey, reviews, 2),
                        SectionContentType(reviews, 4),
                        composableLambdaInstance(
                            802480018, true,
                            ListItemContent(reviews, onLikeClick, onDislikeClick, 6)
                        )
                    )
                }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
