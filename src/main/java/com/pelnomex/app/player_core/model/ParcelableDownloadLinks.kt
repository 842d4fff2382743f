/*
 * Holds a map from resolution labels to URLs and writes it to a Parcel as the entry count followed
 * by label and URL pairs, which ParcelableDownloadLinksCreator must read back in the same order.
 */
package com.pelnomex.app.player_core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelableDownloadLinksCreator
import com.google.gson.annotations.SerializedName

@Keep
data class ParcelableDownloadLinks(
    @SerializedName("resolutionMap")
    val resolutionMap: Map<String, String> = emptyMap(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a map holding "720p" to u writes 1, then "720p", then u.
        dest.writeInt(resolutionMap.size)
        for ((resolution, url) in resolutionMap) {
            dest.writeString(resolution)
            dest.writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableDownloadLinks> = ParcelableDownloadLinksCreator()
    }
}
