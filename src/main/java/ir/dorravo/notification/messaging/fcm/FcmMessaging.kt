/*
 * Holds the downstream relay and two JSON adapters for incoming push messages: one for
 * MessageBatch and one for untyped values.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.notification.messaging.DownstreamRelay
import ir.dorravo.notification.messaging.MessageBatch

internal class FcmMessaging(
    val postOffice: DownstreamRelay,
    val moshi: MetrixMoshi
) {
    /**
     * Built on first access, not at construction.
     */
    val messageAdapter by lazy {
        moshi.adapter(MessageBatch::class.java)
    }
    val objectAdapter by lazy {
        moshi.adapter(Any::class.java)
    }
}
