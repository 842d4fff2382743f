/*
 * Concrete native adaptation that adds nothing to the base's entries map and key set.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

public final class NativeAdaptationSecondary extends NativeAdaptationBase {
}
