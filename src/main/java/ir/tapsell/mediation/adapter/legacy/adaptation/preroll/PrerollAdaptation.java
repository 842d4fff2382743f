/*
 * Holds preroll video adaptation state: a context, a player view and content URL that can be set
 * after construction, a pending-ad list, and one insertion-ordered map each for listeners and for
 * every tracked event kind (impressions, clicks, errors, loaded, started, completed, skipped,
 * closed).
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mediation.BasePrerollAdaptation;

public final class PrerollAdaptation extends BasePrerollAdaptation {
    public final Context context;
    /**
     * Not final and not set in the constructor, so it stays null until assigned; the same holds
     * for contentUrl.
     */
    public PlayerView playerView;
    public String contentUrl;
    public final LinkedHashMap listeners;
    public final LinkedHashMap impressions;
    public final LinkedHashMap clicks;
    public final LinkedHashMap errors;
    public final ArrayList pendingAds;
    public final LinkedHashMap loaded;
    public final LinkedHashMap started;
    public final LinkedHashMap completed;
    public final LinkedHashMap skipped;
    public final LinkedHashMap closed;

    public PrerollAdaptation(Context context) {
        this.context = context;
        this.listeners = new LinkedHashMap();
        this.impressions = new LinkedHashMap();
        this.clicks = new LinkedHashMap();
        this.errors = new LinkedHashMap();
        this.pendingAds = new ArrayList();
        this.loaded = new LinkedHashMap();
        this.started = new LinkedHashMap();
        this.completed = new LinkedHashMap();
        this.skipped = new LinkedHashMap();
        this.closed = new LinkedHashMap();
    }
}
