package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Any instance of [ParcelStamp] will be used by messaging module to add information to parcels.
 *
 * [name] is the name of a stamp.
 * [toJson] writes the stamp data into the json output of the parcel.
 */
internal sealed class ParcelStamp {
    /**
     * Used as the registry key; a stamp with the same name replaces the earlier one.
     */
    abstract val name: String
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)
}
