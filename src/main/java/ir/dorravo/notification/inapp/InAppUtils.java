/*
 * Final class that declares no members, so it offers no behavior.
 */
package ir.dorravo.notification.inapp;

public final class InAppUtils {

}
