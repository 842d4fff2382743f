/*
 * Base state for native adaptations: an insertion-ordered entries map and an unordered key set,
 * both created empty per instance and never reassigned.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import java.util.HashSet;
import java.util.LinkedHashMap;

public abstract class NativeAdaptationBase {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final HashSet keys;

    public NativeAdaptationBase() {
        new LinkedHashMap();
        new LinkedHashMap();
        this.keys = new HashSet();
    }
}
