/*
 * Provides one callable object that, depending on a case number fixed at construction, runs a
 * database statement keyed by a captured string, tests an input against that string, edits a
 * string, sets accessibility semantics, or turns a movie or series response into an ordered list
 * of detail-screen items. Callers build an instance with the string and the case, then call it
 * with an input whose runtime type must match what the chosen case casts to, or the cast throws.
 * Each database case prepares, binds and closes its own statement on the connection it receives,
 * so no state is kept between calls. The two mapping cases add items one by one inside a try
 * block, so an error partway returns the items built so far.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import android.util.Log
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import app.domain.DomainCommentItem
import app.domain.DomainCommentSectionData
import app.domain.DomainEpisodeItem
import app.domain.DomainEpisodeListData
import app.domain.DomainGenre
import app.domain.DomainHorizontalListData
import app.domain.DomainHorizontalListItem
import app.domain.DomainMovieContentData
import app.domain.DomainMovieDetailItem
import app.domain.DomainMovieHeaderData
import app.domain.DomainRecommendData
import app.domain.DomainRecommendItem
import mapper.toDomainDownloadList
import util.toDisplayDate
import util.toLocalizedDigits
import app.watchtime.WatchTime

import com.pelnomex.app.api_pelnomex.movie_detail.model.movie.MovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.SeriesModel
import com.pelnomex.app.domains.movie_detail.model.DomainMediaType
import com.pelnomex.app.domains.movie_detail.model.MovieDetailItemType

/**
 * Single-argument function whose behaviour is selected by [caseIndex];
 * [contentId] is the captured string value each case works with.
 */
class DetailMapper(
    val contentId: String,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Cases 0 to 10 are listed explicitly; every other caseIndex, including negative values, falls
     * through to the series mapping. Case 9 runs the captured string itself as one SQL statement
     * through execSQL and returns its Unit result.
     */
    override fun invoke(obj: Any?): Any? = when (caseIndex) {
        // Cases 6 to 9 delegate to helpers inside the navigation and Room libraries.
        9 -> run {
            (obj as SupportSQLiteDatabase).execSQL(contentId)
        }
        // Cases 8 and 7 cast the input to String and return true only for an exact, case-sensitive
        // match with contentId. A null or non-String input throws at the cast rather than
        // returning false.
        8 -> run {
            obj as String == contentId
        }
        // Same comparison as case 8: for example, with contentId "abc", the input "abc" gives true
        // and "ABC" gives false.
        7 -> run {
            obj as String == contentId
        }
        // Only the first element of the pair is compared and the Boolean is ignored, so ("a",
        // true) and ("a", false) both match contentId "a". At runtime the cast checks only that
        // the input is a Pair, not its element types.
        6 -> run {
            (obj as Pair<String, Boolean>).first == contentId
        }
        // Marks the matching row as rated and clears its pending prompt. If no row has this id,
        // step() changes nothing and the call still returns Unit.
        5 -> run {
            val connection = obj as SQLiteConnection
            val statement = connection.prepare(
                "UPDATE watch_time SET hasRated = 1, ratingPromptPending = 0 WHERE id = ?"
            )
            try {
                // Parameter indices start at 1, matching the single placeholder in the statement.
                statement.bindText(1, contentId)
                statement.step()
            } finally {
                // The finally block closes the statement even when binding or stepping throws.
                statement.close()
            }
            Unit
        }
        // Seeds a watch_time row with every counter and flag at zero. Because of OR IGNORE, an
        // existing row with the same id keeps its stored values, so calling this again for that id
        // changes nothing.
        4 -> run {
            val connection = obj as SQLiteConnection
            val statement = connection.prepare(
                "\n        INSERT OR IGNORE INTO watch_time\n            (id, watchTime, duration, isCompleted, updatedAt, ratingPromptPending, hasRated)\n        VALUES (?, 0, 0, 0, 0, 0, 0)\n        "
            )
            try {
                statement.bindText(1, contentId)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Reads at most one row for the id and returns it as a WatchTime, or null when no row
        // matches.
        3 -> run {
            val connection = obj as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM watch_time where id = ?"
            )
            try {
                statement.bindText(1, contentId)
                // Column positions are looked up by name before stepping, so a column missing from
                // the result throws instead of reading the wrong position.
                val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfWatchTime = getColumnIndexOrThrow(statement, "watchTime")
                val _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration")
                val _columnIndexOfIsCompleted = getColumnIndexOrThrow(statement, "isCompleted")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(statement, "updatedAt")
                val _columnIndexOfRatingPromptPending =
                    getColumnIndexOrThrow(statement, "ratingPromptPending")
                val _columnIndexOfHasRated = getColumnIndexOrThrow(statement, "hasRated")
                val _result: WatchTime?
                if (statement.step()) {
                    val _tmpId: String
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpWatchTime: Long
                    _tmpWatchTime = statement.getLong(_columnIndexOfWatchTime)
                    val _tmpDuration: Long
                    _tmpDuration = statement.getLong(_columnIndexOfDuration)
                    val _tmpIsCompleted: Boolean
                    val _tmp: Int
                    // Flags are stored as integers and any nonzero value maps to true. For
                    // example, 2 gives true and 0 gives false; the same rule applies to the two
                    // flags below.
                    _tmp = statement.getLong(_columnIndexOfIsCompleted).toInt()
                    _tmpIsCompleted = _tmp != 0
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = statement.getLong(_columnIndexOfUpdatedAt)
                    val _tmpRatingPromptPending: Boolean
                    val _tmp_1: Int
                    _tmp_1 = statement.getLong(_columnIndexOfRatingPromptPending).toInt()
                    _tmpRatingPromptPending = _tmp_1 != 0
                    val _tmpHasRated: Boolean
                    val _tmp_2: Int
                    _tmp_2 = statement.getLong(_columnIndexOfHasRated).toInt()
                    _tmpHasRated = _tmp_2 != 0
                    _result =
                        WatchTime(
                            _tmpId,
                            _tmpWatchTime,
                            _tmpDuration,
                            _tmpIsCompleted,
                            _tmpUpdatedAt,
                            _tmpRatingPromptPending,
                            _tmpHasRated
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement on the row path, the no-row path and
                // when an exception is thrown.
                statement.close()
            }
        }
        // Deletes every search_query row whose text equals contentId exactly. Finding zero
        // matching rows is not an error.
        2 -> run {
            val connection = obj as SQLiteConnection
            val statement = connection.prepare(
                "DELETE FROM search_query WHERE text = ?"
            )
            try {
                statement.bindText(1, contentId)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // With contentId "ab", the input "cd" becomes "abcd" and "" becomes "ab". An input of
        // three spaces stays as it is, because it is blank but not shorter than two characters.
        1 -> run {
            var current = obj as String
            // Blank input is only replaced when shorter than the captured value; other input gets it prepended.
            if (current.isBlank()) {
                if (current.length < contentId.length) current = contentId
            } else {
                current = contentId + current
            }
            current
        }
        // Meant for a semantics block: it sets contentId as the node's accessibility description
        // and Image as its role.
        0 -> run {
            val receiver = obj as SemanticsPropertyReceiver
            receiver.contentDescription = contentId
            receiver.role = Role.Image
            Unit
        }
        // Builds the movie list in a fixed order: header, then content, then the cast list when
        // any cast exists, then the comment section in every case, then recommendations when
        // related items exist.
        10 -> {
            val detail = obj as MovieDetail
            // This log and the movieModel lookup run outside the try block, so a failure reaching
            // data or movieModel propagates to the caller instead of being logged.
            Log.i(
                "programInteractionProblem",
                "getMovie: ${detail.data.movieModel.programInteractions}"
            )
            val movieModel = detail.data.movieModel
            val items = mutableListOf<DomainMovieDetailItem>()

            try {
                // The director field gets a fixed label prefix before the first director's name.
                // It stays null when there are no directors or when the first director has no
                // name. Movies reuse one image for both poster and smallPoster.
                val domainMovieHeaderData = DomainMovieHeaderData(
                    contentId = contentId,
                    title = movieModel.baseDetails.title,
                    englishTitle = movieModel.baseDetails.englishTitle,
                    ageRating = movieModel.metadata.ageRate,
                    director = movieModel.metadata.directors?.firstOrNull()?.farsiName?.let { name -> "خاطره\u200cمحور $name" },
                    poster = movieModel.baseDetails.image,
                    smallPoster = movieModel.baseDetails.image,
                    releaseYear = movieModel.metadata.productionYear.toString(),
                    imdbRating = movieModel.metadata.imdbRate.toString(),
                    duration = movieModel.metadata.movieLength,
                    genres = movieModel.metadata.genres.map { genre ->
                        DomainGenre(genre.id, genre.name)
                    },
                    mediaType = when {
                        // Dubbed takes precedence over subtitle, so when both flags are true the
                        // type is DUBBED. A null flag counts as false.
                        movieModel.metadata.isDubbed == true -> DomainMediaType.DUBBED
                        movieModel.metadata.hasSubtitle == true -> DomainMediaType.SUBTITLE
                        else -> DomainMediaType.NONE
                    },
                    country = movieModel.metadata.countries.firstOrNull(),
                    rate = movieModel.programInteractions?.rate,
                    isLiked = movieModel.userInteractions?.isLiked ?: false,
                    isDisliked = movieModel.userInteractions?.isDisliked ?: false,
                    isFavorite = movieModel.userInteractions?.isFavorite ?: false,
                    download = movieModel.metadata.downloadLinks?.toDomainDownloadList()
                )
                Log.i("DomainMovieHeaderData", "toDomainMovieDetailItem: ${movieModel.programInteractions?.rate.toString()}")
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.HEADER,
                        data = domainMovieHeaderData
                    )
                )

                // Interaction flags default to false when userInteractions is null, and a missing
                // link becomes an empty string. An age rating that is not a whole number, such as
                // "PG", gives a null age.
                val domainMovieContentData = DomainMovieContentData(
                    isFavorite = movieModel.userInteractions?.isFavorite ?: false,
                    isLiked = movieModel.userInteractions?.isLiked ?: false,
                    isDisliked = movieModel.userInteractions?.isDisliked ?: false,
                    description = movieModel.baseDetails.description,
                    download = movieModel.metadata.downloadLinks?.toDomainDownloadList(),
                    link = movieModel.link ?: "",
                    age = movieModel.metadata.ageRate?.toIntOrNull(),
                    myRate = movieModel.userInteractions?.rate,
                )
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.CONTENT,
                        data = domainMovieContentData
                    )
                )

                // Actors come first, then directors, each in source order. A person listed as both
                // an actor and a director appears twice, once under each role label.
                val castItems = mutableListOf<DomainHorizontalListItem>()

                movieModel.metadata.actors?.let { actors ->
                    castItems.addAll(actors.map { actor ->
                        DomainHorizontalListItem(
                            id = actor.id,
                            label = actor.farsiName ?: "",
                            imageUrl = actor.imageUrl,
                            role = "بازیگر"
                        )
                    })
                }

                movieModel.metadata.directors?.let { directors ->
                    castItems.addAll(directors.map { director ->
                        DomainHorizontalListItem(director.id, director.farsiName ?: "", director.imageUrl, "کارگردان")
                    })
                }

                // An empty cast leaves out the section entirely instead of adding an empty list.
                if (castItems.isNotEmpty()) {
                    items.add(
                        DomainMovieDetailItem(
                            type = MovieDetailItemType.HORIZONTAL_LIST,
                            data = DomainHorizontalListData(ArrayList(castItems))
                        )
                    )
                }

                // The comment section is added even when there are no comments. Each comment's id
                // is its position as a string, so the first is "0", and missing fields become
                // empty strings.
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.COMMENT,
                        data = DomainCommentSectionData(
                            movieId = contentId,
                            comments = movieModel.programInteractions?.comments?.mapIndexed { index, comment ->
                                DomainCommentItem(
                                    index.toString(),
                                    comment.user ?: "",
                                    comment.comment ?: "",
                                    comment.commentDate?.toDisplayDate() ?: "",
                                )
                            } ?: emptyList()
                        )
                    )
                )

                // The section title comes from relatedPrograms.title, while each item's rating is
                // turned into text.
                movieModel.relatedPrograms.items.takeIf { it.isNotEmpty() }?.let { relatedItems ->
                    items.add(
                        DomainMovieDetailItem(
                            type = MovieDetailItemType.RECOMMEND,
                            data = DomainRecommendData(
                                title = movieModel.relatedPrograms.title,
                                items = ArrayList(relatedItems.map { related ->
                                    DomainRecommendItem(
                                        id = related.programId,
                                        title = related.title,
                                        poster = related.image,
                                        imdbRating = related.imdbRate.toString(),
                                    )
                                })
                            )
                        )
                    )
                }

            } catch (e: Exception) {
                // Errors are logged and swallowed, and items already added stay in the list. For
                // example, a failure while building recommendations still returns the header,
                // content, cast and comment items.
                Log.e("DomainMovieMapper", "Error mapping movie detail", e)
            }

            items
        }
        else -> {
            // This branch uses the same section order as the movie case and adds an episode list
            // right after content. Unlike the movie case, duration, download and age are always
            // null here, and smallPoster uses the series' separate small image.
            val model = obj as SeriesModel
            val items = mutableListOf<DomainMovieDetailItem>()
            // series is read before the try block, so a failure here propagates to the caller
            // instead of being logged.
            val series = model.data.series

            try {
                // A nullable title, genre list or genre name falls back to an empty value, and
                // genre ids are converted to strings.
                val header = DomainMovieHeaderData(
                    contentId = contentId,
                    title = series.baseDetails.title ?: "",
                    englishTitle = series.baseDetails.englishTitle,
                    ageRating = series.metadata.ageRate,
                    director = series.metadata.directors?.firstOrNull()?.farsiName?.let { name -> "خاطره\u200cمحور $name" },
                    poster = series.baseDetails.image,
                    smallPoster = series.baseDetails.smallImage,
                    releaseYear = series.metadata.productionYear.toString(),
                    imdbRating = series.metadata.imdbRate.toString(),
                    duration = null,
                    genres = series.metadata.genres?.map { genre ->
                        DomainGenre(genre.id.toString(), genre.name ?: "")
                    } ?: emptyList(),
                    mediaType = when {
                        series.metadata.isDubbed == true -> DomainMediaType.DUBBED
                        series.metadata.hasSubtitle == true -> DomainMediaType.SUBTITLE
                        else -> DomainMediaType.NONE
                    },
                    country = series.metadata.countries?.firstOrNull(),
                    rate = series.programInteractions?.rate,
                    isLiked = series.userInteractions?.isLiked ?: false,
                    isDisliked = series.userInteractions?.isDisliked ?: false,
                    isFavorite = series.userInteractions?.isFavorite ?: false,
                    download = null
                )
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.HEADER,
                        data = header
                    )
                )

                // The play link is the first episode's link, or an empty string when that link is
                // absent.
                val content = DomainMovieContentData(
                    isFavorite = series.userInteractions?.isFavorite ?: false,
                    isLiked = series.userInteractions?.isLiked ?: false,
                    isDisliked = series.userInteractions?.isDisliked ?: false,
                    description = series.baseDetails.description ?: "",
                    download = null,
                    link = series.firstEpisodeLink ?: "",
                    age = null,
                    myRate = series.userInteractions?.rate
                )
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.CONTENT,
                        data = content
                    )
                )


                // Each season key is parsed as an integer, and a key that is not a number becomes
                // season 1. The season number's digits pass through toLocalizedDigits for the
                // label.
                val episodeGroups = series.seasons?.map { (seasonKey, episodes) ->
                    val seasonNumber = seasonKey.toIntOrNull() ?: 1
                    val persianSeasonTitle = "فصل ${seasonNumber.toString().toLocalizedDigits()}"
                    // Every episode uses the series poster and a title built from the raw episode
                    // number. A missing videoId becomes an empty string.
                    val episodeItems = episodes.map { episode ->
                        DomainEpisodeItem(
                            videoId = episode.videoId ?: "",
                            title = "قسمت ${episode.episodeNumber}",
                            poster = series.baseDetails.image,
                            episodeNumber = episode.episodeNumber,
                            startTimeLink = episode.link
                        )
                    }
                    // toMap keeps insertion order but only the last value for a repeated title.
                    // For example, keys "x" and "1" both become season 1, and whichever comes
                    // later replaces the other.
                    persianSeasonTitle to episodeItems
                }?.toMap() ?: emptyMap()

                // A null or empty season map leaves out the episode section.
                if (episodeGroups.isNotEmpty()) {
                    items.add(
                        DomainMovieDetailItem(
                            type = MovieDetailItemType.EPISODE_LIST,
                            data = DomainEpisodeListData(episodeGroups)
                        )
                    )
                }


                // The cast follows the movie rule: actors come before directors, and the section
                // is left out when the list is empty.
                val castItems = mutableListOf<DomainHorizontalListItem>()

                series.metadata.actors?.let { actors ->
                    castItems.addAll(actors.map { actor ->
                        DomainHorizontalListItem(actor.id, actor.farsiName ?: "", actor.imageUrl, "بازیگر")
                    })
                }

                series.metadata.directors?.let { directors ->
                    castItems.addAll(directors.map { director ->
                        DomainHorizontalListItem(director.id, director.farsiName ?: "", director.imageUrl, "کارگردان")
                    })
                }

                if (castItems.isNotEmpty()) {
                    items.add(
                        DomainMovieDetailItem(
                            type = MovieDetailItemType.HORIZONTAL_LIST,
                            data = DomainHorizontalListData(ArrayList(castItems))
                        )
                    )
                }

                // As in the movie case, the comment section is added even when it is empty, and
                // its ids are list positions.
                items.add(
                    DomainMovieDetailItem(
                        type = MovieDetailItemType.COMMENT,
                        data = DomainCommentSectionData(
                            movieId = contentId,
                            comments = series.programInteractions?.comments?.mapIndexed { index, comment ->
                                DomainCommentItem(
                                    index.toString(),
                                    comment.user ?: "",
                                    comment.comment ?: "",
                                    comment.commentDate?.toDisplayDate() ?: "",
                                )
                            } ?: emptyList()
                        )
                    )
                )


                // Recommendations are added only when related items exist.
                series.relatedPrograms.items.takeIf { it.isNotEmpty() }?.let { relatedItems ->
                    items.add(
                        DomainMovieDetailItem(
                            type = MovieDetailItemType.RECOMMEND,
                            data = DomainRecommendData(
                                title = series.relatedPrograms.title,
                                items = ArrayList(relatedItems.map { related ->
                                    DomainRecommendItem(
                                        id = related.programId,
                                        title = related.title,
                                        poster = related.image,
                                        imdbRating = related.imdbRate.toString()
                                    )
                                })
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // As in the movie case, a failure keeps the items built so far. For example, a bad
                // episode entry leaves only the header and content.
                Log.e("DomainSeriesMapper", "Error mapping series detail", e)
            }
            items
        }
    }
}
