/*
 * Turns one raw downstream message into an Observable of zero or one parsed object, for use inside
 * flatMap. The parser builds an adapter from the relay's Moshi. If parsing succeeds, the mapper
 * emits the object. If any Exception is thrown, it logs the raw payload rendered as JSON, runs the
 * optional parse error handler and returns an empty Observable, so the stream goes on with the
 * next message.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.JsonDataException
import io.reactivex.Observable
import ir.dorravo.internal.log.Mlog
import java.io.IOException

internal class DownstreamParseMapper(
    val parser: MessageParser,
    val holder: DownstreamRelay,
    val parseErrorHandler: ((Map<String, Any?>) -> Unit)?
) : (RawDownstreamMessage) -> Observable<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: RawDownstreamMessage): Observable<Any> {
    try {
        val parsed = parser.adapterProvider(holder.moshi.moshi)
                .fromJsonValue(message.rawData)!!
        return Observable.just(parsed)
    } catch (pe: Exception) {
        if (pe is JsonDataException || pe is IOException) {
                    val messageHandlingException = MessageHandlingException("Could not parse downstream message", pe)
                    val pairArray = arrayOf(Pair("Message Type", parser.messageType), Pair("Message", holder.moshi.adapter(Any::class.java).toJson(message.rawData)))
                    Mlog.error("Messaging", messageHandlingException, *pairArray)
        } else {
                    val messageHandlingException = MessageHandlingException("Unexpected error occurred on downstream message parsing", pe)
                    val pairArray = arrayOf(Pair("Message Type", parser.messageType), Pair("Message", holder.moshi.adapter(Any::class.java).toJson(message.rawData)))
                    Mlog.wtf("Messaging", messageHandlingException, *pairArray)
                }

                // Perform an additional parse error handler
                try {
                    // A payload that is not a Map throws ClassCastException here, and the catch
                    // below swallows it like any error from the handler.
                    parseErrorHandler?.invoke(message.rawData as Map<String, Any?>)
                }
                catch (e: Exception) {
                    // Errors thrown by the parse error handler are ignored
                }

        return Observable.empty()
    }
}
}
