/*
 * Lazily creates a MessageCourierHolder around MessageCourier_Provider's result on the first get()
 * and hands back that same holder afterwards.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageCourier_Provider
import ir.dorravo.utils.common.di.Provider

internal object MessageSender_Provider : Provider<MessageCourierHolder> {
    private lateinit var instance: MessageCourierHolder
    override fun get(): MessageCourierHolder {
        if (!::instance.isInitialized) {
            instance = MessageCourierHolder(MessageCourier_Provider.get())
        }
        return instance
    }
}
