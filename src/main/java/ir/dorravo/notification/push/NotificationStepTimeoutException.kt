/*
 * Exception that carries a message and always has a null cause.
 */
package ir.dorravo.notification.push

class NotificationStepTimeoutException(message: String) : Exception(message, null)
