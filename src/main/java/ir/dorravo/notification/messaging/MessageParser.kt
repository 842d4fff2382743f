/*
 * Pairs an integer message type with a factory that builds its Moshi adapter.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal abstract class MessageParser(
    val messageType: Int,
    val adapterProvider: (Moshi) -> JsonAdapter<out Any>
)
