/*
 * Thrown when the Firebase string resources needed for initialization are missing.
 */
package ir.dorravo.notification

import ir.dorravo.notification.internal.NotificationException

internal class NotificationManifestException(message: String) : NotificationException(message)
