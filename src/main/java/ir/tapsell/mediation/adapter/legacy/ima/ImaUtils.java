/*
 * Holder that cannot be instantiated, since its only constructor is private.
 */
package ir.tapsell.mediation.adapter.legacy.ima;

public final class ImaUtils {
    private ImaUtils() {
    }
}
