/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package ir.dorravo.notification.inapp;

public interface InAppMessageObserver {
}
