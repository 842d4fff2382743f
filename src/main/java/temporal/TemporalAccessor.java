/*
 * Read-only view of a date-time that reads field values as int or long, checks support, gives
 * field ranges and answers queries.
 */
package temporal;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalAccessor {
    int get(TemporalField temporalField);

    long getLong(TemporalField temporalField);

    boolean isSupported(TemporalField temporalField);

    Object query(TemporalQuery temporalQuery);

    ValueRange range(TemporalField temporalField);
}
