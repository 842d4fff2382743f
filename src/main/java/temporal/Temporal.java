/*
 * Extends a readable date-time with operations that add amounts, replace fields or the date, and
 * measure spans.
 */
package temporal;

import org.threeten.bp.LocalDate;

public interface Temporal extends TemporalAccessor {
    Temporal plus(long amount, TemporalUnit unit);

    Temporal withField(long newValue, TemporalField field);

    long until(Temporal endExclusive, TemporalUnit unit);

    Temporal withDate(LocalDate date);
}
