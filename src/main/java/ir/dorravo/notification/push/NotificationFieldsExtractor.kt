/*
 * Gathers a message's display fields into one list and resolves its icon for the current device.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.utils.IconHelper

internal class NotificationFieldsExtractor(
    private val message: NotificationMessage,
    private val controller: NotificationController
) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any {
        val title = message.title
        val text = message.text
        val subText = message.subtitle
        val icon = message.iconUrl?.let { IconHelper.getIconForDevice(controller.context, it) }
        val category = message.category

        // Untyped list in fixed order: title, text, subtitle, icon, category. The icon is null
        // when the message has no icon URL.
        return listOf(title, text, subText, icon, category)
    }
}
