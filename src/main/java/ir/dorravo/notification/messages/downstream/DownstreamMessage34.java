/*
 * Parser bound to message code 34, decoded with the cancel-notification adapter factory.
 */
package ir.dorravo.notification.messages.downstream;

import ir.dorravo.notification.messaging.MessageParser;

public final class DownstreamMessage34 extends MessageParser {
    public DownstreamMessage34() {
        super(34, CancelNotificationMessageAdapterFactory.INSTANCE);
    }
}
