package ir.dorravo.internal.messaging.stamp

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.internal.messaging.StampedParcel

internal class StampRegistry {

    /**
     * Insertion order is kept, so stamps are written in first-registration order; re-registering a
     * name keeps its original position.
     */
    @JvmField
    val stampsByName = LinkedHashMap<String, ParcelStamp>()

    /**
     * Registers the given stamp to the existing stamps. If a stamp with the same name has already been
     * registered earlier, former one will be overridden.
     */
    fun registerStamp(stamp: ParcelStamp) =
        stampsByName.put(stamp.name, stamp)

    /**
     * Registers the given stamps to the existing stamps. If a stamp with the same name has already been
     * registered earlier, former one will be overridden.
     */
    fun registerStamps(stamps: List<ParcelStamp>) =
        stampsByName.putAll(stamps.associateBy { it.name })

    /**
     * Stamps the parcel with currently registered stamps.
     */
    internal fun stampParcel(parcel: Parcel): StampedParcel =
        if (parcel is StampedParcel) parcel
        else {
            Mlog.debug("Messaging", "Creating parcel stamps", "Available Stamps" to stampsByName.keys)
            // Parcels that are already stamped are returned unchanged; this list is a copy, so
            // later registrations don't affect this parcel.
            StampedParcel(parcel, stampsByName.values.toList())
        }
}
