/*
 * Holds a notification button's id with its optional text and icon.
 */
package ir.dorravo.notification.push

class NotificationButtonData(
    val id: String,
    val text: String?,
    val icon: String?,
)
