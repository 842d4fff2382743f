/*
 * Strategy that extracts some result from a TemporalAccessor.
 */
package temporal;

public interface TemporalQuery {
    Object queryFrom(TemporalAccessor temporalAccessor);
}
