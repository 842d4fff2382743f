package ir.dorravo.messaging

import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.internal.messaging.message.MessageCourier
import ir.dorravo.internal.messaging.message.MessageRegistry
import ir.dorravo.internal.messaging.message.SystemEvent
import ir.dorravo.internal.messaging.stamp.ParcelStamp
import ir.dorravo.internal.messaging.stamp.StampRegistry

/** Lets modules declare the system messages they send. */
class MessageRegistrar(val messageRegistry: MessageRegistry) {
    fun registerSystemEvent(name: String, type: Class<out SystemEvent>) = messageRegistry.withSystemEvent(name, type).register()
}

/** Lets modules send system messages. */
class MessageSender(val courier: MessageCourier) {
    fun send(message: SystemEvent, sendPriority: SendPriority = SendPriority.WHENEVER) = courier.newMessage(message, sendPriority)
}

/** Lets modules add stamps to the upstream parcels. */
internal class StampRegistrar(private val stampRegistry: StampRegistry) {
    fun registerStamp(stamp: ParcelStamp) = stampRegistry.registerStamp(stamp)
}
