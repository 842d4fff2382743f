/*
 * Fills a table once at class load, indexed by the IMA SDK's AdEvent.AdEventType ordinal: LOADED
 * gives 1, STARTED 2, AD_PROGRESS 3, COMPLETED 4, SKIPPED 5 and CLICKED 6, while every other event
 * type keeps 0. Each store has its own try, so an event type missing at run time leaves only its
 * slot at 0, and lookups by ordinal never depend on the order in which the enum declares its
 * constants.
 */
package ir.tapsell.mediation.adapter.legacy;

import com.google.ads.interactivemedia.v3.api.AdEvent;

// Maps AdEvent.AdEventType ordinals to switch case indices
public abstract class AdEventTypeOrdinals {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        int[] ordinals = new int[AdEvent.AdEventType.values().length];
        try {
            ordinals[AdEvent.AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.AD_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.SKIPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CLICKED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = ordinals;
    }
}
