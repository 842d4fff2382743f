/*
 * Rebuilds a SeriesPlayerData.DownloadLink from a parcel by reading three strings in order.
 * EpisodeCreator calls it once for each link.
 */
package com.pelnomex.app.core.model

import android.os.Parcel
import android.os.Parcelable

class DownloadLinkCreator : Parcelable.Creator<SeriesPlayerData.DownloadLink> {

    /**
     * Each string is asserted non-null with !!, so a null entry throws.
     */
    override fun createFromParcel(source: Parcel): SeriesPlayerData.DownloadLink {
        return SeriesPlayerData.DownloadLink(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
        )
    }

    override fun newArray(size: Int): Array<SeriesPlayerData.DownloadLink?> {
        return arrayOfNulls(size)
    }
}
