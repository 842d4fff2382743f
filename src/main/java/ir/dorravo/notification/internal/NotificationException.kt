package ir.dorravo.notification.internal

/** An error of the notification module. */
open class NotificationException(message: String?, cause: Throwable? = null) : Exception(message, cause)
