/*
 * Unit of time that can add itself to a temporal and measure the span between two.
 */
package temporal;

public interface TemporalUnit {
    Temporal addTo(Temporal temporal, long amount);

    long between(Temporal temporal1, Temporal temporal2);

    boolean isDateBased();
}
