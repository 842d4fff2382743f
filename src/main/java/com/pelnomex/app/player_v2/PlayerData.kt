package com.pelnomex.app.player_v2

import android.os.Parcel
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
     * Falls back to 0 when there is no series data, which looks the same as the first flattened
     * index.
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
                    // Each link becomes its own single-entry map keyed by quality label. An
                    // episode without links gives a null entry rather than being dropped, so
                    // positions stay aligned with the flattened episode order.
                    ParcelableDownloadLinks(
                        mapOf(
                            QualityLabels.label(it.quality) to it.url
                        )
                    )
                }
            }
        }

    /**
     * Takes the text before the first comma, trimmed: "Drama, Comedy" gives "Drama". A blank
     * genres string gives "".
     */
    val primaryGenre
        get() = genres
            .split(",")
            .firstOrNull()
            ?.trim()
            ?: ""

    override fun describeContents(): Int = 0

    /** Written in the order [CREATOR] reads; nullable values are preceded by a presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(videoUri)
        dest.writeString(subtitleUri)
        dest.writeString(genres)
        dest.writeString(type.name)
        dest.writeTypedList(downloadLinks)
        dest.writeString(imageUrl)
        dest.writeString(seriesId)
        dest.writeParcelable(seriesPlayerData, flags)
        dest.writeInt(if (isDubbed == null) -1 else if (isDubbed) 1 else 0)
        dest.writeString(playSource)
        dest.writeString(entrySourcePage)
        dest.writeString(entrySourceSection)
        dest.writeInt(entryContentPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerData> = object : Parcelable.Creator<PlayerData> {
            override fun createFromParcel(source: Parcel): PlayerData = PlayerData(
                id = source.readString()!!,
                title = source.readString()!!,
                videoUri = source.readString()!!,
                subtitleUri = source.readString(),
                genres = source.readString()!!,
                type = Type.valueOf(source.readString()!!),
                downloadLinks = source.createTypedArrayList(ParcelableDownloadLinks.CREATOR),
                imageUrl = source.readString(),
                seriesId = source.readString(),
                seriesPlayerData = source.readParcelable(SeriesPlayerData::class.java.classLoader),
                isDubbed = when (source.readInt()) { -1 -> null; 1 -> true; else -> false },
                playSource = source.readString()!!,
                entrySourcePage = source.readString()!!,
                entrySourceSection = source.readString()!!,
                entryContentPosition = source.readInt(),
            )

            override fun newArray(size: Int): Array<PlayerData?> = arrayOfNulls(size)
        }
    }

    enum class Type {
        MOVIE, SERIES
    }
}
