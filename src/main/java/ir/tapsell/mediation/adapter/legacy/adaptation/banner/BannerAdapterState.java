/*
 * Holds banner adaptation state: a context and four insertion-ordered maps for listeners, views,
 * requests and results. Each map is created empty once in the constructor, and the fields are
 * final, so the map references never change after construction.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner;

import android.content.Context;

import java.util.LinkedHashMap;

import mediation.BaseBannerAdaptation;

public final class BannerAdapterState extends BaseBannerAdaptation {
    public final Context context;
    public final LinkedHashMap bannerListeners;
    public final LinkedHashMap bannerViews;
    public final LinkedHashMap bannerRequests;
    public final LinkedHashMap bannerResults;

    public BannerAdapterState(Context context) {
        this.context = context;
        this.bannerListeners = new LinkedHashMap();
        this.bannerViews = new LinkedHashMap();
        this.bannerRequests = new LinkedHashMap();
        this.bannerResults = new LinkedHashMap();
    }
}
