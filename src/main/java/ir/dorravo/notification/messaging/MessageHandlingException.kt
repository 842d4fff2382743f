/*
 * Exception that requires both a message and an underlying cause.
 */
package ir.dorravo.notification.messaging

internal class MessageHandlingException(override val message: String, cause: Throwable) : Exception(message, cause)
