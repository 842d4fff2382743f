/*
 * Exception that carries a message and always has a null cause.
 */
package ir.dorravo.notification.push

class NotificationSoundException(message: String) : Exception(message, null)
