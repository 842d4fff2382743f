/*
 * Describes one field of a date-time: reading it from an accessor, writing a new value into a
 * temporal, and reporting its valid range.
 */
package temporal;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalField {
    Temporal adjustInto(Temporal temporal, long newValue);

    long getFrom(TemporalAccessor temporalAccessor);

    boolean isDateBased();

    boolean isSupportedBy(TemporalAccessor temporalAccessor);

    boolean isTimeBased();

    ValueRange range();

    ValueRange rangeRefinedBy(TemporalAccessor temporalAccessor);
}
