/*
 * Fills a table once at class load, indexed by UserConsentStatus ordinal: APPROVED gives 1,
 * REJECTED 2, UNKNOWN 3, and any other constant keeps 0. Each store sits in its own try, so a
 * constant absent at run time leaves only its slot at 0.
 */
package ir.tapsell.mediation;

import ir.tapsell.core.gdpr.UserConsentStatus;

// Maps UserConsentStatus ordinals to switch case indices
public abstract class ConsentStatusOrdinals {
    public static final int[] $SwitchMap$ir$tapsell$core$gdpr$UserConsentStatus;

    static {
        int[] ordinals = new int[UserConsentStatus.values().length];
        try {
            ordinals[UserConsentStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserConsentStatus.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserConsentStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$core$gdpr$UserConsentStatus = ordinals;
    }
}
