/*
 * Rebuilds a PlayerData from a Parcel by reading its values in one fixed order, which must match
 * the order they were written. A value read out of place shifts every value after it. Optional
 * values such as team and isCasted are preceded by an int flag, where 0 means null. The type is
 * read by enum name, so a missing or unknown name throws.
 */
package com.pelnomex.app.player_v2

import android.os.Parcel
import android.os.Parcelable
import com.pelnomex.app.core.model.SeriesPlayerData

class PlayerDataCreator : Parcelable.Creator<PlayerData> {
    override fun createFromParcel(parcel: Parcel): PlayerData = PlayerData(
        header = parcel.readString(),
        channelName = parcel.readString(),
        videoUri = parcel.readString(),
        contentId = parcel.readString(),
        epgChannelId = parcel.readString(),
        type = PlayerData.Type.valueOf(parcel.readString()!!),
        team = if (parcel.readInt() == 0) null else run {
            // After the presence flag, team is stored as a count followed by that many
            // parcelables. For example, flag 1 and count 2 are followed by two entries.
            val size = parcel.readInt()
            val list = ArrayList<PlayerData?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(PlayerData::class.java.classLoader))
            }
            list
        },
        subtitleUri = parcel.readString(),
        logoUri = parcel.readString(),
        seriesPlayerData = parcel.readParcelable<SeriesPlayerData>(PlayerData::class.java.classLoader),
        isCasted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        genres = parcel.readString(),
        imageUri = parcel.readString(),
        seriesId = parcel.readString(),
        episode = parcel.readInt()
    )

    override fun newArray(size: Int): Array<PlayerData?> = arrayOfNulls(size)
}
