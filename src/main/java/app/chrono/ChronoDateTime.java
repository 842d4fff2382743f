/*
 * Base for a local date-time in any chronology, made of a ChronoDate part and a LocalTime part
 * that subclasses supply. Comparison, equality, hashing, adjustment, epoch-second conversion and
 * queries are all derived from those two parts. The date's chronology id is the final tie-breaker.
 */
package app.chrono;

import app.era.AbstractEra;
import app.support.Checks;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

import temporal.Temporal;
import temporal.TemporalAdjuster;
import temporal.TemporalQueries;
import temporal.TemporalQuery;

public abstract class ChronoDateTime extends AbstractEra implements TemporalAdjuster, Comparable {

    public ChronoDateTime() {
        super(false, 1);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Sets EPOCH_DAY first and then NANO_OF_DAY on the returned temporal, so the target
        // receives both the day count and the time of day down to the nanosecond.
        return temporal.withField(getDate().toEpochDay(), ChronoField.EPOCH_DAY).
                withField(getTime().toNanoOfDay(), ChronoField.NANO_OF_DAY);
    }

    @Override
    public int compareTo(Object o) {
        return compareDateTime((ChronoDateTime) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof ChronoDateTime)) {
            return compareDateTime((ChronoDateTime) o) == 0;
        }
        return false;
    }

    public int compareDateTime(ChronoDateTime chronoDateTime) {
        // Compares the date part (epoch day, then chronology id), then the time of day, then the
        // chronology id again. For example, two values on the same day at 10:00 and 09:30 are
        // ordered by time alone.
        int compare = getDate().compareDate(chronoDateTime.getDate());
        if (compare == 0 &&
                (compare = getTime().compareTo(chronoDateTime.getTime())) == 0) {
            compare = getDate().getChronology().getId().compareTo(chronoDateTime.getDate().getChronology().getId());
        }
        return compare;
    }

    public final long toEpochSecond(ZoneOffset offset) {
        Checks.requireNonNull(offset, "offset");
        // Counts seconds from the epoch as day count times 86400, plus the second of day, minus
        // the offset. For example, epoch day 1 at 01:00 with offset +01:00 gives 86400 + 3600 -
        // 3600 = 86400. A null offset is rejected first.
        return getDate().toEpochDay() * 86400L + getTime().toSecondOfDay() - offset.totalSeconds;
    }

    @Override
    public int hashCode() {
        // Combines the two parts' hashes with XOR, so the chronology enters only through the
        // date's own hash.
        return getDate().hashCode() ^ getTime().hashCode();
    }

    @Override
    public Object query(TemporalQuery temporalQuery) {
        Object queryFrom;
        // Unlike the date-only version, chronoUnitQuery here answers with the time of day.
        // zoneIdQuery, chronoFieldQuery and localDateQuery answer null.
        if (temporalQuery == TemporalQueries.precisionQuery) {
            queryFrom = getDate().getChronology();
        } else if (temporalQuery == TemporalQueries.rangeQuery) {
            queryFrom = ChronoUnit.NANOS;
        } else if (temporalQuery == TemporalQueries.hintQuery) {
            queryFrom = LocalDate.ofEpochDay(getDate().toEpochDay());
        } else {
            if (temporalQuery == TemporalQueries.chronoUnitQuery) {
                queryFrom = getTime();
            } else {
                if (temporalQuery == TemporalQueries.zoneIdQuery || temporalQuery == TemporalQueries.chronoFieldQuery ||
                        temporalQuery == TemporalQueries.localDateQuery) {
                    queryFrom = null;
                } else {
                    queryFrom = super.query(temporalQuery);
                }
            }
        }
        return queryFrom;
    }

    @Override
    public String toString() {
        return getDate().toString() +
                "T" +
                getTime().toString();
    }

    public abstract ChronoZonedDateTime atZone(ZoneOffset zone);

    public abstract ChronoDate getDate();

    public abstract LocalTime getTime();

    public ChronoDateTime(boolean flag, int kind) {
        super(flag, kind);
    }
}
