/*
 * Reports PARSE_FAILED for a scheduled message that failed to parse, using message_id from its raw
 * map.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.push.NotificationStatus

internal class ScheduledParseFailureReporter(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Map<*, *>

        dispatcher.notificationStatusReporter.report((it["message_id"] as String), NotificationStatus.PARSE_FAILED)
    }
}
