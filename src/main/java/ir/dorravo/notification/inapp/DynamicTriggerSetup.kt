package ir.dorravo.notification.inapp

import java.util.concurrent.ConcurrentHashMap

import ir.dorravo.notification.messages.downstream.InAppMessage

internal class DynamicTriggerSetup(dynamicTriggerObserver: InAppMessageController) {
    /**
     * Messages are read without triggers (the message adapter leaves them out), so a message
     * without triggers is always ready; one with triggers waits, since none can be evaluated.
     */
    fun areTriggersSatisfied(message: InAppMessage) = message.triggers.isNullOrEmpty()

    /** No trigger kind is evaluated as dynamic, so a message with triggers is not redisplayed. */
    fun hasOnlyDynamicTriggers(message: InAppMessage) = false

    init {
        val observers = ConcurrentHashMap<String, InAppMessageObserver>()
        // Creates a time tracker bound to the controller. The instance is not kept here.
        InAppMessageTimeTracker(dynamicTriggerObserver)
    }
}
