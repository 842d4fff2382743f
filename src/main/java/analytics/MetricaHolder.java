/*
 * Wraps a single MetricaTracker reference, set once by the constructor.
 */
package analytics;

public final class MetricaHolder {
    public final MetricaTracker tracker;

    public MetricaHolder(MetricaTracker metricaTracker) {
        this.tracker = metricaTracker;
    }
}
