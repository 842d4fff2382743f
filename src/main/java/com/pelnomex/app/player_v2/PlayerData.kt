/*
 * Holds everything the player needs to start one movie or episode, and can be passed between
 * Android components as a Parcelable or read by Gson. The series getters read from
 * seriesPlayerData and give null when it is absent, except episodeNumber, which falls back to 0.
 * The download-link list is rebuilt from the normalized seasons on every access.
 */
package com.pelnomex.app.player_v2

import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import quality.QualityLabels

@Keep
@Parcelize
data class PlayerData(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("videoUri") val videoUri: String,
    @SerializedName("subtitleUri") val subtitleUri: String?,
    @SerializedName("genres") val genres: String,
    @SerializedName("type") val type: Type,
    @SerializedName("downloadLinks") val downloadLinks: List<ParcelableDownloadLinks>? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("seriesId") val seriesId: String? = null,
    @SerializedName("seriesPlayerData") val seriesPlayerData: SeriesPlayerData? = null,
    @SerializedName("isDubbed") val isDubbed: Boolean? = null,
    @SerializedName("playSource") val playSource: String = "unknown",
    @SerializedName("entrySourcePage") val entrySourcePage: String = "unknown",
    @SerializedName("entrySourceSection") val entrySourceSection: String = "unknown",
    @SerializedName("entryContentPosition") val entryContentPosition: Int = 0
) : Parcelable {

    /**
     * This is a flattened index across all seasons, so a movie and the first episode of a series
     * both report 0.
     */
    val episodeNumber get() = seriesPlayerData?.currentFlattenedEpisodeIndex ?: 0
    val allEpisodesIds get() = seriesPlayerData?.allEpisodeIds
    val allEpisodesSeasonIndices get() = seriesPlayerData?.allEpisodeSeasonIndices
    val allEpisodesSeasonNumbers get() = seriesPlayerData?.allEpisodeSeasonNumbers
    val allEpisodesSeasonTitles get() = seriesPlayerData?.allEpisodeSeasonTitles
    val allEpisodesVideoUris get() = seriesPlayerData?.allEpisodeVideoUris

    // One entry per episode across all seasons, flattened in season order
    val allEpisodesDownloadLinks
        get() = seriesPlayerData?.normalizedSeasons?.flatMap { season ->
            season.episodes.map { episode ->
                episode.downloadLinks?.map {
                    // Each link gets its own single-entry map from quality label to URL. An
                    // episode with null links yields a null entry, which keeps the outer list
                    // aligned with episode positions.
                    ParcelableDownloadLinks(
                        mapOf(
                            QualityLabels.label(it.quality) to it.url
                        )
                    )
                }
            }
        }

    /**
     * For "Drama, Comedy" this gives "Drama". split always returns at least one element, so blank
     * genres gives "".
     */
    val primaryGenre
        get() = genres
            .split(",")
            .firstOrNull()
            ?.trim()
            ?: ""

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    enum class Type {
        MOVIE, SERIES
    }
}
