/*
 * Rebuilds a SeriesPlayerData.Season from a parcel: a non-null name, a number, then a count
 * followed by that many episodes read through EpisodeCreator.
 */
package com.pelnomex.app.core.model

import android.os.Parcel
import android.os.Parcelable

class SeasonCreator : Parcelable.Creator<SeriesPlayerData.Season> {

    override fun createFromParcel(source: Parcel): SeriesPlayerData.Season {
        val name = source.readString()!!
        val number = source.readInt()
        val episodesCount = source.readInt()
        // A zero count yields an empty list, while a negative count makes the ArrayList
        // constructor throw.
        val episodes = ArrayList<SeriesPlayerData.Episode>(episodesCount)
        for (i in 0..<episodesCount) {
            episodes.add(EpisodeCreator().createFromParcel(source))
        }
        return SeriesPlayerData.Season(name, number, episodes)
    }

    override fun newArray(size: Int): Array<SeriesPlayerData.Season?> {
        return arrayOfNulls(size)
    }
}
