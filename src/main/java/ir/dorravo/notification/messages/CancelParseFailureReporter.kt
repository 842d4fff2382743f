/*
 * Reports PARSE_FAILED for a cancel message that failed to parse, taking the id from its raw map's
 * message_id.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.push.NotificationStatus

internal class CancelParseFailureReporter(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Map<*, *>

        dispatcher.notificationStatusReporter.report((it["message_id"] as String), NotificationStatus.PARSE_FAILED)
    }
}
