/*
 * Empty final class that declares no fields, constructors or methods.
 */
package ir.dorravo.notification.inapp;

public final class InAppPlaceholder {
}
