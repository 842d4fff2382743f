/*
 * Holds one MetricaTracker in a final field, fixed at construction.
 */
package analytics;

public final class AnalyticsHolder {
    public final MetricaTracker tracker;

    public AnalyticsHolder(MetricaTracker metricaTracker) {
        this.tracker = metricaTracker;
    }
}
