/*
 * Holds one MetrixContext reference in a public final field, set once at construction.
 */
package app.analytics4;

public final class TrackerHolder {
    public final MetrixContext analytics;

    public TrackerHolder(MetrixContext context) {
        analytics = context;
    }
}
