/*
 * Single-method strategy that maps one Temporal to an adjusted Temporal.
 */
package temporal;

public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
