/*
 * Models a series of seasons with a current (season, episode) index pair, and derives the current,
 * next and previous episodes plus flat per-episode lists. Every derived property first calls
 * coerceSeasons, which returns the list unchanged when its first item is a Season and otherwise
 * rebuilds Season objects from Map entries. The indices are never validated, so an index out of
 * range gives null through getOrNull rather than an exception. The all* lists share one order,
 * seasons in order and then episodes in order, so position k in each list refers to the same
 * episode, and currentFlattenedEpisodeIndex gives the current episode's position in them.
 */
package com.pelnomex.app.core.model

import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 시리즈(여러 에피소드) 플레이어 화면 전체에 전달할 데이터를 담는 모델.
 * 각 시즌, 에피소드 정보와 현재 재생 중인 에피소드 정보를 가집니다.
 */
@Keep
@Parcelize
data class SeriesPlayerData(
    @SerializedName("seriesId")
    val seriesId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("genres")
    val genres: List<String>? = null,
    @SerializedName("seasons")
    val seasons: List<Season> = emptyList<Season>(),
    @SerializedName("currentSeasonIndex")
    val currentSeasonIndex: Int = 0,
    @SerializedName("currentEpisodeIndex")
    val currentEpisodeIndex: Int = 0
) : Parcelable {

    /**
     * 현재 재생 중인 에피소드 정보를 반환합니다.
     */
    val currentEpisode: Episode?
        get() {
            // Returns null when either index is out of range, including negative values, because
            // both lookups use getOrNull.
            val normalized = coerceSeasons()
            return normalized.getOrNull(currentSeasonIndex)
                ?.let { season ->
                    season.episodes.getOrNull(currentEpisodeIndex)
                }
        }

    /**
     * 다음 에피소드 정보를 반환합니다. (다음 시즌의 첫 에피소드 포함)
     */
    val nextEpisode: Episode?
        get() {
            val normalized = coerceSeasons()
            // If the current season index is out of range there is no next episode, even if later
            // seasons exist.
            val currentSeason = normalized.getOrNull(currentSeasonIndex) ?: return null
            
            // Example with seasons of 3 and 2 episodes at (0,2): 2 < 2 is false, so the else
            // branch returns season 1's episode 0; at (1,1) there is no season 2, so the result is
            // null. An empty current season has size - 1 = -1, so it also goes straight to the
            // next season.
            return if (currentEpisodeIndex < currentSeason.episodes.size - 1) {
                // 현재 시즌의 다음 에피소드
                currentSeason.episodes[currentEpisodeIndex + 1]
            } else {
                // 다음 시즌의 첫 번째 에피소드
                val nextSeason = normalized.getOrNull(currentSeasonIndex + 1) ?: return null
                // An empty next season yields null; the search does not skip ahead to later
                // seasons.
                if (nextSeason.episodes.isNotEmpty()) {
                    nextSeason.episodes[0]
                } else null
            }
        }

    /**
     * 이전 에피소드 정보를 반환합니다. (이전 시즌의 마지막 에피소드 포함)
     */
    val previousEpisode: Episode?
        get() {
            val normalized = coerceSeasons()
            // When the episode index is above 0, the season is not checked first, so an
            // out-of-range season gives null; at index 0 with season index 0 the lookup of season
            // -1 gives null.
            return if (currentEpisodeIndex > 0) {
                // 현재 시즌의 이전 에피소드
                normalized.getOrNull(currentSeasonIndex)
                    ?.let { season ->
                        season.episodes.getOrNull(currentEpisodeIndex - 1)
                    }
            } else {
                // 이전 시즌의 마지막 에피소드
                val previousSeason = normalized.getOrNull(currentSeasonIndex - 1) ?: return null
                // An empty previous season yields null instead of searching further back.
                if (previousSeason.episodes.isNotEmpty()) {
                    previousSeason.episodes.last()
                } else null
            }
        }

    /**
     * 전체 시리즈의 모든 에피소드 ID를 반환합니다.
     */
    val allEpisodeIds: List<String>?
        get() {
            val normalized = coerceSeasons()
            val episodesCount = normalized.sumOf { it.episodes.size }
            val firstIdType = normalized.firstOrNull()?.episodes?.firstOrNull()?.id?.javaClass?.name
            // Logs the total episode count and the runtime class name of the first id at info
            // level on every read of this property.
            android.util.Log.i("SeriesPlayerData", "ids=$episodesCount firstIdType=$firstIdType")
            // No seasons gives null, not an empty list; seasons that exist but have no episodes
            // give an empty list.
            return if (normalized.isEmpty()) {
                null
            } else {
                normalized.flatMap { season -> season.episodes.map { episode -> episode.id.toString() } }
            }
        }

    /**
     * 전체 시리즈의 모든 에피소드 비디오 URI를 반환합니다.
     */
    val allEpisodeVideoUris: List<String>?
        get() {
            val normalized = coerceSeasons()
            return if (normalized.isEmpty()) {
                null
            } else {
                normalized.flatMap { season -> season.episodes.map { episode -> episode.videoUri } }
            }
        }

    /**
     * 전체 시리즈의 모든 에피소드에 대해 각 에피소드가 속한 시즌 제목을 반환합니다.
     */
    val allEpisodeSeasonTitles: List<String>?
        get() {
            val normalized = coerceSeasons()
            return if (normalized.isEmpty()) {
                null
            } else {
                // Repeats the season title once per episode so that this list lines up with
                // allEpisodeIds.
                normalized.flatMap { season -> season.episodes.map { episode -> season.title } }
            }
        }

    /**
     * 전체 시리즈의 모든 에피소드에 대해 각 에피소드가 속한 시즌 번호를 반환합니다.
     */
    val allEpisodeSeasonNumbers: List<Int>?
        get() {
            val normalized = coerceSeasons()
            return if (normalized.isEmpty()) {
                null
            } else {
                // Example with seasons numbered 1 and 2 holding 2 and 1 episodes: the result is
                // [1,1,2].
                normalized.flatMap { season -> season.episodes.map { episode -> season.seasonNumber } }
            }
        }

    /**
     * 전체 시리즈의 모든 에피소드에 대해 각 에피소드가 속한 시즌 인덱스를 반환합니다.
     */
    val allEpisodeSeasonIndices: List<Int>?
        get() {
            val normalized = coerceSeasons()
            return if (normalized.isEmpty()) {
                null
            } else {
                // Uses the season's position, not its seasonNumber; with seasons of 2 and 1
                // episodes the result is [0,0,1].
                normalized.flatMapIndexed { idx, season -> season.episodes.map { idx } }
            }
        }

    /**
     * 현재 재생 중인 에피소드의 전체 시리즈 내 순번을 반환합니다.
     */
    val currentFlattenedEpisodeIndex: Int
        get() {
            val normalized = coerceSeasons()
            var index = 0
            // Adds the sizes of all earlier seasons, counting a missing season as 0. With sizes 3
            // and 2 at (1,1), this gives 3 + 1 = 4, which is that episode's position in the all*
            // lists. The episode index itself is added without a range check.
            for (i in 0 until currentSeasonIndex) {
                index += normalized.getOrNull(i)?.episodes?.size
                    ?: 0
            }
            index += currentEpisodeIndex
            Log.i(
                "SeriesPlayerData",
                "currentSeasonIndex=$currentSeasonIndex currentEpisodeIndex=$currentEpisodeIndex seasons=${normalized.size} episodesInCurrent=${
                    normalized.getOrNull(currentSeasonIndex)?.episodes?.size
                }"
            )
            return index
        }

    /**
     * 특정 에피소드를 현재 에피소드로 설정합니다.
     */
    fun withCurrentEpisode(seasonIndex: Int, episodeIndex: Int): SeriesPlayerData {
        // Copies only the two indices and keeps the same seasons; the new indices are not checked
        // against the seasons.
        return copy(
            currentSeasonIndex = seasonIndex,
            currentEpisodeIndex = episodeIndex,
        )
    }

    /**
     * Exposes the coerced list so callers see Season objects even when the stored list holds maps.
     */
    val normalizedSeasons: List<Season>
        get() = coerceSeasons()

    private fun coerceSeasons(): List<Season> {
        if (seasons.isEmpty()) return emptyList()
        // Fast path: if first element is a Season, assume all are Season.
        val first = seasons.firstOrNull()
        // Only the first element is checked, so a list whose first item is a Season is returned as
        // is, whatever the later items are.
        return if (first is Season) {
            seasons
        } else {
            // Safe fallback if the list contains Maps instead of Season objects
            try {
                (seasons as List<Any?>).mapNotNull { s ->
                    when (s) {
                        is Season -> s
                        is Map<*, *> -> {
                            val title = s["title"]?.toString() ?: ""
                            // A missing or unparseable season number becomes 0 through anyToInt.
                            val seasonNum = anyToInt(s["seasonNumber"])
                            val episodesAny = s["episodes"]
                            // If episodes is absent or not a list, the season is kept with an
                            // empty episode list.
                            val episodes = (episodesAny as? List<*>)?.mapNotNull { e ->
                                when (e) {
                                    is Episode -> e
                                    is Map<*, *> -> {
                                        // An episode map without an id is dropped, while any other
                                        // missing text field becomes an empty string.
                                        val id = e["id"]?.toString() ?: return@mapNotNull null
                                        Episode(
                                            id = id,
                                            title = e["title"]?.toString() ?: "",
                                            image = e["image"]?.toString() ?: "",
                                            videoUri = e["videoUri"]?.toString() ?: "",
                                            length = e["length"]?.toString(),
                                            episodeNumber = anyToInt(e["episodeNumber"]),
                                            isLike = when (val v = e["isLike"]) {
                                                is Boolean -> v
                                                is String -> v.equals("true", true)
                                                else -> false
                                            },
                                            isWishList = when (val v = e["isWishList"]) {
                                                is Boolean -> v
                                                is String -> v.equals("true", true)
                                                else -> false
                                            },
                                            downloadLinks = (e["downloadLinks"] as? List<*>)?.mapNotNull { dl ->
                                                when (dl) {
                                                    is DownloadLink -> dl
                                                    is Map<*, *> -> {
                                                        // A download link map without a url is dropped; a
                                                        // missing quality or size becomes an empty string.
                                                        val url = dl["url"]?.toString() ?: return@mapNotNull null
                                                        DownloadLink(
                                                            url = url,
                                                            quality = dl["quality"]?.toString() ?: "",
                                                            size = dl["size"]?.toString() ?: "",
                                                        )
                                                    }
                                                    else -> null
                                                }
                                            }
                                        )
                                    }
                                    else -> null
                                }
                            } ?: emptyList()
                            Season(title = title, seasonNumber = seasonNum, episodes = episodes)
                        }
                        else -> null
                    }
                }
            } catch (_: Exception) {
                // Any exception during the rebuild returns the original uncoerced list.
                seasons
            }
        }
    }

    /**
     * Converts loosely typed numbers: null or an unknown type gives 0, a Number is truncated (2.9
     * becomes 2), a string such as "3.0" is parsed as a double and becomes 3, and "abc" becomes 0.
     */
    private fun anyToInt(value: Any?): Int {
        return when (value) {
            null -> 0
            is Number -> value.toInt()
            is String -> value.toDoubleOrNull()?.toInt() ?: value.toIntOrNull() ?: 0
            else -> 0
        }
    }

    /**
     * One season: seasonNumber comes from the data and can differ from the season's position in
     * the list.
     */
    @Keep
    @Parcelize
    data class Season(
        @SerializedName("title")
        val title: String,
        @SerializedName("seasonNumber")
        val seasonNumber: Int,
        @SerializedName("episodes")
        val episodes: List<Episode> = emptyList<Episode>()
    ) : Parcelable

    /**
     * One playable episode; its serialized names match the map keys that coerceSeasons reads.
     */
    @Keep
    @Parcelize
    data class Episode(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("videoUri")
        val videoUri: String,
        @SerializedName("length")
        val length: String? = null,
        @SerializedName("episodeNumber")
        val episodeNumber: Int,
        @SerializedName("isLike")
        val isLike: Boolean = false,
        @SerializedName("isWishList")
        val isWishList: Boolean = false,
        @SerializedName("downloadLinks")
        val downloadLinks: List<DownloadLink>? = null
    ) : Parcelable

    /**
     * One download option for an episode; quality and size are kept as free text.
     */
    @Keep
    @Parcelize
    data class DownloadLink(
        @SerializedName("url")
        val url: String,
        @SerializedName("quality")
        val quality: String,
        @SerializedName("size")
        val size: String,
    ) : Parcelable
}
