/*
 * Holds one MessageRegistry instance in a read-only property.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageRegistry

internal class MessageRegistryHolder(
        val messageRegistry: MessageRegistry
)
