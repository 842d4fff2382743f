package ir.dorravo.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.messaging.stamp.ParcelStamp

/**
 * Represents a [Parcel] together with its [ParcelStamp]s, which are
 * written under [PARCEL_STAMP_KEY] in the parcel's json object.
 */
internal class StampedParcel(parcel: Parcel, val stamps: List<ParcelStamp>) :
    Parcel(parcel.parcelId, parcel.events) {

    companion object {
        /**
         * Name of this field in parcel's json object.
         */
        const val PARCEL_STAMP_KEY = "metaData"
    }

    /**
     * The parcel's own fields are written first. Then each stamp is written under its stampName,
     * inside PARCEL_STAMP_KEY.
     */
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        super.toJson(moshi, writer)
        writer.name(PARCEL_STAMP_KEY)
        writer.beginObject()
        stamps.forEach {
            writer.name(it.type.stampName)
            it.toJson(moshi, writer)
        }
        writer.endObject()
    }
}
