package ir.dorravo.internal.messaging.stamp

/** A stamp whose data is a JSON object. */
internal abstract class MapStamp : ParcelStamp() {
    abstract fun collectStampData(): Map<String, Any?>
}

/** A stamp whose data is a JSON array. */
internal abstract class ListStamp : ParcelStamp() {
    abstract fun collectStampData(): List<Any?>
}
