/*
 * Rebuilds a SeriesPlayerData from a parcel. It reads two required strings, an optional subtitle
 * URL, a genre list, then a counted run of seasons through SeasonCreator.
 */
package com.pelnomex.app.core.model

import android.os.Parcel
import android.os.Parcelable

class SeriesPlayerDataCreator : Parcelable.Creator<SeriesPlayerData> {

    override fun createFromParcel(source: Parcel): SeriesPlayerData {
        val downloadPrefix = source.readString()!!
        val downloadDefaultSuffix = source.readString()!!
        val subtitleUrl = source.readString()
        val genres = source.createStringArrayList()
        val seasonsSize = source.readInt()
        val seasons = ArrayList<SeriesPlayerData.Season>(seasonsSize)
        for (i in 0..<seasonsSize) {
            seasons.add(
                SeasonCreator().createFromParcel(source)
            )
        }
        // The two trailing readInt calls run only after all seasons are consumed. They run in
        // argument order, so the first value fills the sixth parameter and the second fills the
        // seventh.
        return SeriesPlayerData(
            downloadPrefix,
            downloadDefaultSuffix,
            subtitleUrl,
            genres,
            seasons,
            source.readInt(),
            source.readInt(),
        )
    }

    override fun newArray(size: Int): Array<SeriesPlayerData?> {
        return arrayOfNulls(size)
    }
}
