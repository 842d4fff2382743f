package ir.dorravo.notification.inapp

import ir.dorravo.notification.messages.downstream.InAppMessage

/**
 * Takes in-app messages as they are delivered and dismissed; a layout listener waiting for the
 * system conditions holds one of these to retry the queue.
 */
internal interface PendingMessage {
    fun messageDelivered(message: InAppMessage)

    fun onMessageDismissed(message: InAppMessage)

    /** True lets messages show, false keeps them queued. */
    fun setEnabled(enabled: Boolean)
}
