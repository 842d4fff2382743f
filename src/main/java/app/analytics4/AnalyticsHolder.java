/*
 * Holds one MetrixContext reference in a public final field, set once at construction.
 */
package app.analytics4;

public final class AnalyticsHolder {
    public final MetrixContext analytics;

    public AnalyticsHolder(MetrixContext analyticsCtx) {
        analytics = analyticsCtx;
    }
}
