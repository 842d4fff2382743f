/*
 * Loads the detail of one movie or series, turns every domain item into the ItemsResult UI model
 * that matches its type, and publishes the list as loaded content in state. Three cases end in an
 * error state instead: the response has no data, the list is empty, or the first mapped item is
 * not a header. Only after the items are published does it read the watch-time row for the content
 * and start observeWatchTimes for the episode ids. It then sends two analytics events built from
 * the header, calls initIssuesType and launches the pdp_view report. Every error path returns
 * early, so no watch-time work or analytics runs for a failed load.
 */
package com.pelnomex.app.selvoro.detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.domains.movie_detail.model.DomainMediaType
import com.pelnomex.app.domains.movie_detail.model.MovieDetailItemType
import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import com.pelnomex.app.selvoro.detail.viewmodel.initIssuesType
import app.pelnomex.support.ContentState
import app.event.ErrorState
import app.event.ItemsResult
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.LoadedItems
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.launch

/**
 * Returns at once. The work runs in a coroutine on viewModelScope, so it is cancelled together
 * with the view model.
 */
internal fun MovieDetailVM.loadData() {
    viewModelScope.launch {
        // The result carries data, error, body and errorBody. The error branches below read all of
        // them.
        val movies = movieDetailRepository.getMovieOrSeries(
            contentId = contentId,
            isMovie = isMovie
        )
        val domainMovieDetailModels = movies.data
        // A null data list means the request failed. The error's own message is used when it maps
        // to one, otherwise the generic text is used, and a missing body or errorBody becomes an
        // empty string.
        if (domainMovieDetailModels == null) {
            state.value = state.value.copy(
                contentState = ContentState(
                    ErrorState(
                        message = movies.error?.toErrorMessage() ?: ErrorMessage("خطا در دریافت اطلاعات"),
                        body = movies.body ?: "",
                        errorBody = movies.errorBody ?: ""
                    )
                )
            )
            return@launch
        }
        // A successful but empty list is treated as an error with the generic message and empty
        // bodies, so an empty list is never shown as loaded content.
        if (domainMovieDetailModels.isEmpty()) {
            state.value = state.value.copy(
                contentState = ContentState(
                    ErrorState(
                        message = ErrorMessage("خطا در دریافت اطلاعات"),
                        body = "",
                        errorBody = ""
                    )
                )
            )
            return@launch
        }
        // The when is used as a value, so it must cover every MovieDetailItemType entry. Each
        // branch casts data with as, which throws ClassCastException if the data object does not
        // match the type it came with.
        val mappedMovies = domainMovieDetailModels.map { movieDetailModel ->
            when (movieDetailModel.type) {
                MovieDetailItemType.HEADER -> {
                    val header = movieDetailModel.data as DomainMovieHeaderData
                    // only a positive IMDb rate is shown
                    val imdbRate = header.imdbRate?.takeIf { (it.toFloatOrNull() ?: 0f) > 0f }
                    // The value goes through Float so that decimal text still parses. "13.0"
                    // becomes "13" and "12.7" becomes "12", because toInt truncates, and text that
                    // is not a number gives null.
                    val ageRange = header.ageRange?.toFloatOrNull()?.toInt()?.toString()
                    val mediaType = when (header.mediaType) {
                        DomainMediaType.DUBBED -> MediaType.Dubbed
                        DomainMediaType.SUBTITLE -> MediaType.Subtitle
                        DomainMediaType.NONE -> MediaType.None
                    }
                    // A missing name, release year or duration becomes an empty string. Each genre
                    // keeps only its id and name, and the other Genre arguments are filled with
                    // empty strings and 0.
                    ItemsResult.Header(
                        HeaderUiModel(
                            header.name ?: "",
                            header.originalTitle,
                            header.imageUrl,
                            header.englishTitle,
                            header.coverUrl,
                            header.description,
                            header.isBookmarked,
                            header.genres.map { Genre(it.id, "", "", it.name, 0) },
                            imdbRate,
                            header.userRate,
                            ageRange,
                            mediaType,
                            header.releaseYear ?: "",
                            header.duration ?: "",
                            header.trailer?.toUiModel()
                        )
                    )
                }

                MovieDetailItemType.CONTENT -> {
                    val content = movieDetailModel.data as DomainMovieContentData
                    ItemsResult.Content(
                        ContentUiModel(
                            content.isLiked,
                            content.isDisliked,
                            content.isInWatchList,
                            content.summary,
                            content.trailer?.toUiModel(),
                            content.releaseDate,
                            content.likeCount,
                            content.userRate
                        )
                    )
                }

                MovieDetailItemType.HORIZONTAL_LIST ->
                    ItemsResult.HorizontalList(
                        HorizontalListUiModel(
                            (movieDetailModel.data as DomainHorizontalListData).items.map {
                                HorizontalListItemUiModel(it.id, it.title, it.imageUrl ?: "", it.link)
                            }
                        )
                    )

                MovieDetailItemType.EPISODE_LIST -> {
                    // Each season entry is destructured into its title and episodes. Missing
                    // descriptions and image URLs become empty strings, and the three boolean
                    // flags and the trailing float start as false and 0f rather than coming from
                    // the response.
                    val seasons = (movieDetailModel.data as DomainEpisodeListData).seasons.map { (seasonTitle, episodes) ->
                        SeasonUiModel(
                            seasonTitle,
                            episodes.map { episode ->
                                EpisodeUiModel(
                                    episode.id,
                                    episode.title,
                                    episode.description ?: "",
                                    episode.imageUrl ?: "",
                                    episode.number,
                                    false,
                                    false,
                                    episode.duration,
                                    false,
                                    0f
                                )
                            }
                        )
                    }
                    // selects the season titled "فصل ۱" (season 1), otherwise the first one
                    val selectedSeasonIndex = seasons.indexOfFirst { it.title == "فصل ۱" }.takeIf { it >= 0 } ?: 0
                    // If the matching season is the second in the list the index is 1. With no
                    // match, index 0 is passed.
                    ItemsResult.EpisodeList(EpisodeListUiModel(seasons, selectedSeasonIndex))
                }

                MovieDetailItemType.RECOMMEND -> {
                    val recommend = movieDetailModel.data as DomainRecommendData
                    ItemsResult.Recommend(
                        recommend.title,
                        RecommendListUiModel(
                            recommend.items.map {
                                RecommendItemUiModel(it.id, it.title, it.imageUrl ?: "", false, it.link)
                            }
                        )
                    )
                }

                // The second argument is true only when the section holds at least one comment.
                MovieDetailItemType.COMMENT -> {
                    val comments = (movieDetailModel.data as DomainCommentSectionData).comments
                    ItemsResult.Comment(
                        CommentSectionUiModel(
                            comments.map { CommentUiModel(it.userName, it.text, it.date) },
                            comments.isNotEmpty()
                        )
                    )
                }
            }
        }
        // The mapped list has the same size as the non-empty domain list, so it has a first item.
        // That first item must be a header, because its titles feed state and analytics below.
        val header = mappedMovies.firstOrNull() as? ItemsResult.Header
        if (header == null) {
            state.value = state.value.copy(
                contentState = ContentState(
                    ErrorState(
                        message = ErrorMessage("خطا در دریافت اطلاعات هدر"),
                        body = "",
                        errorBody = ""
                    )
                )
            )
            return@launch
        }
        // The loaded items, English title and name are set in a single copy, so observers see them
        // together.
        state.value = state.value.copy(
            contentState = ContentState(LoadedItems(items = mappedMovies)),
            title = header.data.englishTitle,
            name = header.data.name
        )
        // Only the first episode list is used. Its ids from all seasons are flattened in order,
        // and content without an episode list gives an empty list.
        val episodeList = mappedMovies.firstOrNull { it is ItemsResult.EpisodeList } as? ItemsResult.EpisodeList
        val episodeIds = episodeList?.data?.seasons?.flatMap { season -> season.episodes.map { it.id } }
            ?: emptyList()
        Log.i("WatchTimeDebug", "loadData: contentId=$contentId isMovie=$isMovie episodeIds=$episodeIds")
        // This suspends until the row for contentId is read. The result is only logged here.
        val watchTime = watchTimeRepository.getWatchTime(contentId)
        Log.i("WatchTimeDebug", "watch_time row for movie/content id=$contentId -> $watchTime")
        val allWatchTimes = watchTimeRepository.watchTimeDao.observeAll()
        launch { allWatchTimes.collect { } }
        Log.i("WatchTimeDebug", "observeWatchTimes: isMovie=$isMovie ids=$episodeIds")
        // With no episode ids, observeWatchTimes is not called, so an empty IN () query is never
        // built.
        if (episodeIds.isNotEmpty()) {
            observeWatchTimes(episodeIds)
        }

        val contentTitle = header.data.englishTitle
        val detailViewParams = HashMap<String, Any>()
        // A missing English title is sent as an empty string. ContentType is "movie" or "series",
        // depending on isMovie.
        detailViewParams["Title"] = contentTitle ?: ""
        detailViewParams["ContentType"] = if (isMovie) "movie" else "series"
        MetrixAnalytics.newEventByName("dtvwd", detailViewParams)

        // A null source is reported as Unknown's name. Unlike the event above, this one leaves
        // Title out instead of sending it empty.
        val openFrom = reportOpenFrom ?: ReportOpenFrom.Unknown
        val discoveryParams = HashMap<String, Any>()
        if (contentTitle != null) {
            discoveryParams["Title"] = contentTitle
        }
        discoveryParams["OpenFrom"] = openFrom.name
        MetrixAnalytics.newEventByName("Discovery-Program-Detail", discoveryParams)

        initIssuesType(contentId)
        // This is launched on viewModelScope itself rather than as a child of the current
        // coroutine, so it runs as a sibling of it.
        viewModelScope.launch {
            pdpView(header.data)
        }
    }
}
