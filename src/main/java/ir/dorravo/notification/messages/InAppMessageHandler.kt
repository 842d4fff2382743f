/*
 * Passes each parsed in-app message to the dispatcher's in-app controller as delivered.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.messages.downstream.InAppMessage

internal class InAppMessageHandler(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as InAppMessage
        dispatcher.inAppMessageController.messageDelivered(it)
    }
}
