/*
 * Adapts a full-screen ad of one fixed type to the AdAdapter contract, keeping the context, the
 * type and a FullScreenAdProvider built for that type. The type is chosen once in the constructor
 * from kind and never changes, so getType returns it whatever the kind.
 */
package ir.tapsell.mediation.adapter.legacy;

import app.encoding2.Stubs;

import android.content.Context;

import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdProvider;

import ad.mediation.BaseAd;
import ad.mediation.FillCallback;

import adapter.AdAdapter;

public final class LegacyAdAdapter implements AdAdapter {
    public final Context context;
    public final AdType type;
    public final FullScreenAdProvider adaptation;
    public final int kind;

    /**
     * Kind 1 selects INTERSTITIAL; any other value, such as 0 or 2, selects REWARDED, and the
     * provider is built with the same type.
     */
    public LegacyAdAdapter(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                AdType adType = type = AdType.INTERSTITIAL;
                this.context = context;
                this.adaptation = new FullScreenAdProvider(adType);
            }
            default -> {
                AdType adType = type = AdType.REWARDED;
                this.context = context;
                this.adaptation = new FullScreenAdProvider(adType);
            }
        }
    }

    @Override
    public final void load(BaseAd baseAd, FillCallback fillCallback) {
        switch (this.kind) {
            case 0 -> {
                Stubs.fail(this);
                throw null;
            }
            default -> {
                Stubs.fail(this);
                throw null;
            }
        }
    }

    @Override
    public final AdType getType() {
        switch (this.kind) {
            case 0 -> {
                return type;
            }
            default -> {
                return type;
            }
        }
    }
}
