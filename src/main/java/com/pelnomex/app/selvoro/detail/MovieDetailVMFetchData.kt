/*
 * Loads a title page and turns its domain sections into the list items the page draws. fetchData
 * asks the repository once and treats null or empty section data as a failure, writing an
 * ErrorState. Otherwise it maps each section through toListItem in order and writes the items
 * together with id, kind, title and image. Only after that state write does it start following
 * episode watch times and load the issue types, so a failed load starts neither. toListItem picks
 * one branch per section type and casts the section's data to that type's domain class.
 */
package com.pelnomex.app.selvoro.detail

import app.comments.CommentSectionData
import app.comments.CommentSectionItemData
import app.compose.lambdas2.Comment2
import app.compose.lambdas2.Content as ContentItem
import app.compose.lambdas2.EpisodeList
import app.compose.lambdas2.Header2
import app.compose.lambdas2.HorizontalList
import app.compose.lambdas2.ListItem
import app.compose.lambdas2.Recommend
import app.compose.lambdas2.RecommendData
import app.content.ContentData
import app.movie.detail.MovieDetailItemData
import app.detail.composables.EpisodeItemData
import app.detail.composables.EpisodeListData
import app.detail.composables.HorizontalListData
import app.detail.composables.HorizontalListItemData
import app.detail.composables.SeasonItemData
import app.domain.DomainCommentSectionData
import app.domain.DomainEpisodeListData
import app.domain.DomainHorizontalListData
import app.domain.DomainMovieContentData
import app.domain.DomainMovieDetailItem
import app.domain.DomainMovieHeaderData
import app.domain.DomainRecommendData
import app.errors.ErrorMessage
import app.errors.toErrorMessage
import app.event.Content
import app.event.ErrorState
import app.event.ItemsResult
import app.mapper.toDownloadList
import app.ui.MovieHeaderData
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.domains.movie_detail.model.DomainMediaType
import com.pelnomex.app.domains.movie_detail.model.MovieDetailItemType
import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import com.pelnomex.app.selvoro.detail.viewmodel.initIssuesType

/**
 * Fetches the page of [id] (a movie when [isMovie]) and shows its sections, the header first; a
 * failed request, or one with no sections, shows the error instead. Then follows the episodes'
 * watch times and loads the issue types of the bug-report sheet.
 */
internal suspend fun MovieDetailViewModel.fetchData(id: String, isMovie: Boolean) {
    // Both the data and the failure fields (error, body, errorBody) of this one result are read
    // below.
    val result = repo.getMovie(id, isMovie)
    // Only the List type is checked at runtime; null data or a non-list value gives null and so
    // takes the error branch.
    @Suppress("UNCHECKED_CAST")
    val sections = result.data as? List<DomainMovieDetailItem>
    // A successful response with zero sections is treated like a failure: both null and empty
    // lists show the error.
    if (sections.isNullOrEmpty()) {
        // copy keeps the earlier id, title and image; the message falls back to a fixed text when
        // there is no error, and missing bodies become empty strings.
        state.value = state.value.copy(
            contentState = Content(
                ErrorState(
                    message = result.error?.toErrorMessage() ?: ErrorMessage("خطا در دریافت اطلاعات"),
                    body = result.body ?: "",
                    errorBody = result.errorBody ?: ""
                )
            )
        )
        // Returning here means a failed page starts no watch-time observation and loads no issue
        // types.
        return
    }
    val items = sections.map { it.toListItem() }
    // The header counts only when it is the first item; if the first section is, say, CONTENT, the
    // title and image keep their previous values.
    val header = items.firstOrNull() as? Header2
    // id and isMovie are stored only on this success path.
    state.value = state.value.copy(
        contentState = Content(ItemsResult(items)),
        id = id,
        isMovie = isMovie,
        title = header?.data?.title ?: state.value.title,
        image = header?.data?.mainImage ?: state.value.image,
    )
    // A series' episodes show the progress stored in watch_time, kept up to date while the page lives.
    val episodeIds = items.filterIsInstance<EpisodeList>().flatMap { list -> list.data.seasons.flatMap { it.episodes.map { e -> e.id } } }
    // The ids are the episodes' video ids across every season of every episode list; a page with
    // no episode list, such as a movie, starts no observation.
    if (episodeIds.isNotEmpty()) observeWatchTimes(episodeIds)
    initIssuesType(id)
}

/**
 * Each branch casts data to the class of its section type, so a section whose data has another
 * class throws ClassCastException; as an expression without else, the when covers every type.
 */
private fun DomainMovieDetailItem.toListItem(): ListItem = when (type) {
    // Genres keep only id and name, with the other Genre fields filled with empty strings and 0; a
    // null poster becomes an empty main image.
    MovieDetailItemType.HEADER -> (data as DomainMovieHeaderData).let { header ->
        Header2(
            MovieHeaderData(
                mainImage = header.poster ?: "",
                backgroundImage = header.smallPoster,
                title = header.title,
                englishTitle = header.englishTitle,
                logoSubtitle = header.director,
                age = header.ageRating,
                isWishList = header.isFavorite,
                genres = ArrayList(header.genres.map { Genre(it.id, "", "", it.name, 0) }),
                imdbRate = header.imdbRating,
                rates = header.rate,
                lengthTime = header.duration,
                mediaType = when (header.mediaType) {
                    DomainMediaType.DUBBED -> MediaType.Dubbed
                    DomainMediaType.SUBTITLE -> MediaType.Subtitle
                    DomainMediaType.NONE -> MediaType.None
                },
                countyCreated = header.country ?: "",
                yearCreated = header.releaseYear ?: "",
                downloadItems = header.download?.toDownloadList(),
            )
        )
    }

    MovieDetailItemType.CONTENT -> (data as DomainMovieContentData).let { content ->
        ContentItem(
            ContentData(
                wishList = content.isFavorite,
                isLike = content.isLiked,
                isDislike = content.isDisliked,
                description = content.description,
                videoUrl = content.link,
                downloadLinks = content.download?.toDownloadList(),
                age = content.age,
                userRate = content.myRate,
            )
        )
    }

    MovieDetailItemType.HORIZONTAL_LIST -> HorizontalList(
        HorizontalListData(
            ArrayList((data as DomainHorizontalListData).items.map {
                // A missing image URL becomes an empty string.
                HorizontalListItemData(it.id, it.label, it.imageUrl ?: "", it.role)
            })
        )
    )

    MovieDetailItemType.EPISODE_LIST -> {
        // The selected index below uses indexOfFirst, whose -1 is raised to 0: titles [A, فصل ۱]
        // select 1, while titles without it, or no seasons at all, select 0.
        val seasons = (data as DomainEpisodeListData).seasons.map { (title, episodes) ->
            SeasonItemData(
                title,
                episodes.map {
                    // The like and wish-list flags start false and watchProgress starts at 0f
                    // here, whatever the domain episode holds; a null start-time link gives an
                    // empty video link.
                    EpisodeItemData(
                        id = it.videoId,
                        title = it.title,
                        image = it.poster ?: "",
                        videoLink = it.startTimeLink ?: "",
                        length = it.duration,
                        episodeNumber = it.episodeNumber,
                        isLike = false,
                        isWishList = false,
                        description = it.description,
                        isWatched = it.isWatched,
                        watchProgress = 0f,
                    )
                }
            )
        }
        // The first season ("فصل ۱") is selected when there is one, else the first listed.
        EpisodeList(EpisodeListData(seasons, seasons.indexOfFirst { it.title == "فصل ۱" }.coerceAtLeast(0)))
    }

    MovieDetailItemType.RECOMMEND -> (data as DomainRecommendData).let { recommend ->
        Recommend(
            recommend.title,
            RecommendData(ArrayList(recommend.items.map {
                // Null recommendation posters become empty strings.
                MovieDetailItemData(it.id, it.title, it.poster ?: "", it.isSeries, it.imdbRating)
            }))
        )
    }

    // The section's second flag is true only when at least one comment exists, so an empty list
    // gives false.
    MovieDetailItemType.COMMENT -> (data as DomainCommentSectionData).comments.let { comments ->
        Comment2(
            CommentSectionData(
                ArrayList(comments.map { CommentSectionItemData(it.comment, it.date, it.userName) }),
                comments.isNotEmpty()
            )
        )
    }
}
