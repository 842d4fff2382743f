/*
 * Declares an empty abstract base type with no fields or methods.
 */
package ir.tapsell.mediation;

public abstract class AdMediationBase {
}
