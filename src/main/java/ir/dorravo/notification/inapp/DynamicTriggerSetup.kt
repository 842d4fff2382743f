package ir.dorravo.notification.inapp

import java.util.concurrent.ConcurrentHashMap

internal class DynamicTriggerSetup(dynamicTriggerObserver: InAppMessageController) {
    init {
        val observers = ConcurrentHashMap<String, InAppMessageObserver>()
        // Creates a time tracker bound to the controller. The instance is not kept here.
        InAppMessageTimeTracker(dynamicTriggerObserver)
    }
}
