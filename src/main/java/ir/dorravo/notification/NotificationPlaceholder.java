/*
 * Declares an empty final class that carries no state or behaviour.
 */
package ir.dorravo.notification;

public final class NotificationPlaceholder {
}
