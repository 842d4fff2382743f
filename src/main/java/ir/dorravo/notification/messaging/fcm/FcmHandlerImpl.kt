package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.cpuExecutor

internal class FcmHandlerImpl(
    val messaging: FcmMessaging
) : FcmHandler {
    /**
     * Metrix FCM messages has a field called `courier` that is 'metrix'.
     * If that field is 'metrix' then we are the ones should take care of it.
     */
    override fun onMessageReceived(message: Map<String, Any?>?): Boolean {
        // Case-insensitive match; a null map, absent key or null courier yields false. True means
        // queued on the CPU executor, not yet processed.
        if ((message?.get("courier") as String?)?.lowercase() == "metrix") {
            cpuExecutor(
                MessageProcessor(
                    this,
                    message
                )
            )
            return true
        }
        return false
    }
}
