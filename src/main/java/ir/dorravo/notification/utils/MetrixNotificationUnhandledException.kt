/*
 * Wraps a throwable, keeping its message and setting it as cause.
 */
package ir.dorravo.notification.utils

internal class MetrixNotificationUnhandledException(throwable: Throwable) :
    Exception(throwable.message, throwable)
