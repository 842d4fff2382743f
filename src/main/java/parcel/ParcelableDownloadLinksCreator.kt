/*
 * Rebuilds ParcelableDownloadLinks from a parcel by reading a count and then that many string
 * key-value pairs into a LinkedHashMap, which keeps them in the order written.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks

/** Reads back what ParcelableDownloadLinks.writeToParcel wrote: the count, then each pair. */
class ParcelableDownloadLinksCreator : Parcelable.Creator<ParcelableDownloadLinks> {
    override fun createFromParcel(source: Parcel): ParcelableDownloadLinks {
        val size = source.readInt()
        val map = LinkedHashMap<String, String>(size)
        repeat(size) {
            // The key is read before its value, as they were written; a null string throws here
            // because of the non-null assertion.
            map[source.readString()!!] = source.readString()!!
        }
        return ParcelableDownloadLinks(map)
    }

    override fun newArray(size: Int): Array<ParcelableDownloadLinks?> = arrayOfNulls(size)
}
