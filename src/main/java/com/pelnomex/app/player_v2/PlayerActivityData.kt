/*
 * Carries the player's launch parameters through an Intent as a Parcelable and turns them into a
 * PlayerData. writeToParcel and CREATOR.createFromParcel read and write the same fields in the
 * same fixed order, so the two must change together. Download links travel as a JSON string, and
 * the type travels as a plain string. toPlayerData decodes the links with Gson and maps the type
 * string to PlayerData.Type.
 */
package com.pelnomex.app.player_v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.google.gson.annotations.SerializedName

/**
 * Parcelable data passed to PlayerActivity through its intent.
 * [toPlayerData] builds the PlayerData from it.
 */
@Keep
internal data class PlayerActivityData(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("videoUri")
    val videoUri: String,
    @SerializedName("subtitleUri")
    val subtitleUri: String?,
    @SerializedName("genres")
    val genres: String,
    @SerializedName("type")
    val type: String, // "MOVIE" or "SERIES"
    @SerializedName("seriesId")
    val seriesId: String? = null,
    @SerializedName("seriesPlayerData")
    val seriesPlayerData: SeriesPlayerData? = null,
    @SerializedName("downloadLinksJson")
    val downloadLinksJson: String? = null, // JSON array of ParcelableDownloadLinks
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("playSource")
    val playSource: String,
    @SerializedName("entrySourcePage")
    val entrySourcePage: String,
    @SerializedName("entrySourceSection")
    val entrySourceSection: String,
    @SerializedName("entryContentPosition")
    val entryContentPosition: Int = 0
) : Parcelable {

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int = 0

    /**
     * Builds PlayerData field by field from this object. It throws an Exception when type is
     * neither "MOVIE" nor "SERIES"; for example, the "" that createFromParcel substitutes for a
     * null type ends up here.
     */
    fun toPlayerData(): PlayerData {
        // A null or empty string yields null links, and "[]" yields an empty list.
        val deserializedDownloadLinks = downloadLinksJson
            ?.takeIf { it.isNotEmpty() }
            ?.let { serializedLinks ->
            try {
                // A new Gson instance is created on each call. A malformed string is caught and
                // becomes null. The ?.toList also covers fromJson returning null, as it does for
                // the input "null".
                com.google.gson.Gson()
                    .fromJson(
                        serializedLinks,
                        Array<com.pelnomex.app.player_core.model.ParcelableDownloadLinks>::class.java
                    )
                    ?.toList()
            } catch (_: Exception) {
                null
            }
        }
        
        // Every field is copied unchanged except type and downloadLinks, which are converted
        // above.
        return PlayerData(
            id = id,
            title = title,
            videoUri = videoUri,
            subtitleUri = subtitleUri,
            genres = genres,
            type = when (type) {
                "MOVIE" -> PlayerData.Type.MOVIE
                "SERIES" -> PlayerData.Type.SERIES
                else -> throw ("Undefined Type for PlayerData '$type'".let(::Exception))
            },
            downloadLinks = deserializedDownloadLinks,
            imageUrl = imageUrl,
            seriesId = seriesId,
            seriesPlayerData = seriesPlayerData,
            playSource = playSource,
            entrySourcePage = entrySourcePage,
            entrySourceSection = entrySourceSection,
            entryContentPosition = entryContentPosition,
        )
    }

    /**
     * Each field's position here must match its read in createFromParcel. Nullable strings go
     * through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(videoUri)
        dest.writeString(subtitleUri)
        dest.writeString(genres)
        dest.writeString(type)
        dest.writeString(seriesId)
        // Read back with SeriesPlayerData's class loader so the nested Parcelable can be rebuilt.
        dest.writeParcelable(seriesPlayerData, flags)
        dest.writeString(downloadLinksJson)
        dest.writeString(imageUrl)
        dest.writeString(playSource)
        dest.writeString(entrySourcePage)
        dest.writeString(entrySourceSection)
        // Written last, so it must also be read last.
        dest.writeInt(entryContentPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerActivityData> = object : Parcelable.Creator<PlayerActivityData> {
            // Nullable fields keep a null, but each non-null String field falls back to "" when
            // the parcel holds null.
            override fun createFromParcel(source: Parcel): PlayerActivityData =
                PlayerActivityData(
                    id = source.readString() ?: "",
                    title = source.readString() ?: "",
                    videoUri = source.readString() ?: "",
                    subtitleUri = source.readString(),
                    genres = source.readString() ?: "",
                    type = source.readString() ?: "",
                    seriesId = source.readString(),
                    seriesPlayerData = source.readParcelable(SeriesPlayerData::class.java.classLoader),
                    downloadLinksJson = source.readString(),
                    imageUrl = source.readString(),
                    playSource = source.readString() ?: "",
                    entrySourcePage = source.readString() ?: "",
                    entrySourceSection = source.readString() ?: "",
                    entryContentPosition = source.readInt()
                )

            // Standard Parcelable.Creator array factory; every slot starts as null.
            override fun newArray(size: Int): Array<PlayerActivityData?> = arrayOfNulls(size)
        }
    }
}
