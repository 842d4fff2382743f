/*
 * Parser bound to message code 61, decoded with the update-config adapter factory.
 */
package ir.dorravo.notification.messages.downstream;

import ir.dorravo.notification.messaging.MessageParser;

public final class DownstreamMessage61 extends MessageParser {
    public DownstreamMessage61() {
        super(61, UpdateConfigMessageAdapterFactory.INSTANCE);
    }
}
