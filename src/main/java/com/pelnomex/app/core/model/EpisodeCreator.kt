/*
 * Rebuilds a SeriesPlayerData.Episode from a parcel. It reads its fields in a fixed order, then an
 * optional list of download links. SeasonCreator calls it once for each episode, so every read
 * must consume exactly the values that were written.
 */
package com.pelnomex.app.core.model

import android.os.Parcel
import android.os.Parcelable

class EpisodeCreator : Parcelable.Creator<SeriesPlayerData.Episode> {

    override fun createFromParcel(source: Parcel): SeriesPlayerData.Episode {
        val url = source.readString()!!
        val subtitleUrl = source.readString()!!
        val defaultPrefix = source.readString()!!
        val defaultSuffix = source.readString()!!
        // Unlike the four strings above, the title may be null.
        val title = source.readString()
        val orderInSeason = source.readInt()
        // Booleans arrive as ints, and any nonzero value means true.
        val hasDownload = source.readInt() != 0
        val hasSubtitle = source.readInt() != 0
        val downloadLinks: ArrayList<SeriesPlayerData.DownloadLink>?
        val hasDownloadLinks = source.readInt() != 0
        downloadLinks = if (hasDownloadLinks) {
            val size = source.readInt()
            val list = ArrayList<SeriesPlayerData.DownloadLink>(size)
            for (i in 0..<size) {
                list.add(
                    DownloadLinkCreator().createFromParcel(source)
                )
            }

            list
        } else {
            null
        }
        return SeriesPlayerData.Episode(
            url,
            subtitleUrl,
            defaultPrefix,
            defaultSuffix,
            title,
            orderInSeason,
            hasDownload,
            hasSubtitle,
            downloadLinks,
        )
    }

    override fun newArray(size: Int): Array<SeriesPlayerData.Episode?> = arrayOfNulls(size)
}
