package ir.dorravo.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.mapWriter

/** The stamps a parcel can carry; [stampName] is its key in the parcel's "metaData" object. */
enum class ParcelStampType(val stampName: String) {
    APP_INFO_STAMP("app"),
    DEVICE_INFO_STAMP("device"),
    SIM_INFO_STAMP("sim"),
    REFERRER_INFO_STAMP("referrer")
}

/** Information added to every parcel sent (see StampedParcel). */
abstract class ParcelStamp {
    abstract val type: ParcelStampType
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)
}

/** A stamp whose data is a JSON object. */
abstract class MapStamp : ParcelStamp() {
    abstract fun collectStampData(): Map<String, Any?>
}

/** A stamp whose data is a JSON array. */
abstract class ListStamp : ParcelStamp() {
    abstract fun collectStampData(): List<Any?>
}

/** A map stamp collected again each time it is written. */
abstract class DynamicStamp : MapStamp() {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        mapWriter(moshi, writer, collectStampData())
    }
}
