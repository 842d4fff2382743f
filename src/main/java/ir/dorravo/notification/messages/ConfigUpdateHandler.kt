/*
 * Turns a config update message into ConfigChange records on the config's relay, all updates
 * before all removals; NotificationConfig persists them later in batches.
 */
package ir.dorravo.notification.messages

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.UpdateConfigMessage
import ir.dorravo.notification.internal.ConfigChange

internal class ConfigUpdateHandler(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as UpdateConfigMessage
        val notificationConfig = dispatcher.notificationConfig

        Mlog.debug("Config", "Handling config update message",
                "Updates" to it.updateValues.size,
                "Removes" to it.removeValues.size,
        )

        it.updateValues.forEach { entry ->
            // 0 marks an update
            val change = ConfigChange(0, entry.key, entry.value)
            // Only updates are keyed; the map keeps the latest update per key until the next batch
            // is written.
            notificationConfig.changesByKey[entry.key] = change
            notificationConfig.relay.accept(change)
        }
        it.removeValues.forEach { key ->
            // 1 marks a removal
            notificationConfig.relay.accept(ConfigChange(1, key, null))
        }
    }
}
