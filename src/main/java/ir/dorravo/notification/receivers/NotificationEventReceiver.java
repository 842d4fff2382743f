/*
 * Empty final class that declares no fields or methods.
 */
package ir.dorravo.notification.receivers;

public final class NotificationEventReceiver {
}
