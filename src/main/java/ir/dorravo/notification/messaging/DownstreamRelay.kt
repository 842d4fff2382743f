/*
 * Fans raw downstream messages out to consumers, one per message type. Each parseMessages call
 * builds its own chain off the shared relay. That chain moves to the computation scheduler, keeps
 * only one parser's type and parses through DownstreamParseMapper, which drops messages that fail
 * to parse.
 */
package ir.dorravo.notification.messaging

import io.reactivex.Observable
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.notification.internal.NotificationSchedulers
import ir.dorravo.notification.utils.rx.PublishRelay
import ir.dorravo.notification.utils.rx.keepDoing

internal class DownstreamRelay(val moshi: MetrixMoshi) {
    val relay: PublishRelay<RawDownstreamMessage> = PublishRelay.create()

    internal fun parseMessages(messageParser: MessageParser,
                               parseErrorHandler: ((Map<String, Any?>) -> Unit)?): Observable<Any> {
        return relay.observeOn(NotificationSchedulers.computationScheduler)
                .filter(MessageTypeFilter(messageParser))
                .flatMap(DownstreamParseMapper(messageParser, this, parseErrorHandler))
    }

    /**
     * Each parsed value goes to handler, and errors reaching keepDoing are logged by
     * ParserErrorLogger with the parser's type.
     */
    internal fun subscribe(messageParser: MessageParser, handler: (Any) -> Unit,
                           parseErrorHandler: (Map<String, Any?>) -> Unit) {
        parseMessages(messageParser,
                parseErrorHandler).keepDoing("Messaging",
                onError = ParserErrorLogger(messageParser),
                onValue = handler)
    }
}
