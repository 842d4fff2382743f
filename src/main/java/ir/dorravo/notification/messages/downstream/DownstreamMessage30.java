/*
 * Parser bound to message code 30, which decodes that message with the notification message
 * adapter factory.
 */
package ir.dorravo.notification.messages.downstream;

import ir.dorravo.notification.messaging.MessageParser;

public final class DownstreamMessage30 extends MessageParser {
    public DownstreamMessage30() {
        super(30, NotificationMessageAdapterFactory.INSTANCE);
    }

    public DownstreamMessage30(int variant) {
        super(1, NotificationMessageAdapterFactory.INSTANCE);
    }
}
