/*
 * Groups SystemEvents under a parcel id.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.SystemEvent

internal class MessageBatch(val parcelId: String,
                                     messages: ArrayList<SystemEvent>) {
    /**
     * Exposes the passed list itself, typed as a read-only Collection.
     */
    val messages: Collection<SystemEvent> = messages
}
