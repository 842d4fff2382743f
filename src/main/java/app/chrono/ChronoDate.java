/*
 * Base for a date in any chronology, reduced to an epoch-day count plus a chronology whose id
 * breaks ties. Subclasses supply the epoch day, chronology, era and arithmetic. Ordering,
 * equality, hashing, queries and adjustment are all derived from those. compareTo and equals both
 * go through compareDate, so two dates are equal exactly when their epoch day and chronology id
 * both match.
 */
package app.chrono;

import app.era.AbstractEra;
import app.support.Checks;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

import temporal.Temporal;
import temporal.TemporalAdjuster;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;
import temporal.TemporalUnit;

public abstract class ChronoDate extends AbstractEra implements TemporalAdjuster, Comparable {

    public ChronoDate() {
        super(false, 1);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Transfers only the day count. For example, a date with epoch day 19000 sets EPOCH_DAY to
        // 19000 on the target, whatever chronology either side uses.
        return temporal.withField(toEpochDay(), ChronoField.EPOCH_DAY);
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a ChronoDate throws ClassCastException at the cast.
        return compareDate((ChronoDate) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ChronoDate) {
            return compareDate((ChronoDate) o) == 0;
        }
        return false;
    }

    /**
     * Orders by epoch day first. The chronology id only decides between two dates on the same day
     * in different calendars, and then it is an ordinary string comparison of the ids.
     */
    public int compareDate(ChronoDate chronoDate) {
        int compare = Checks.compareLongs(toEpochDay(), chronoDate.toEpochDay());
        if (compare == 0) {
            compare = getChronology().getId().compareTo(chronoDate.getChronology().getId());
        }
        return compare;
    }

    @Override
    public int hashCode() {
        long epochDay = toEpochDay();
        // Folds the 64-bit epoch day into 32 bits by XORing its high and low halves, then mixes in
        // the chronology hash. For example, epoch day 5 folds to 5 ^ 0 = 5 before the mix.
        return (int) (epochDay ^ (epochDay >>> 32)) ^ getChronology().hashCode();
    }

    /**
     * Steps back one unit by adding -1 of it, then passes that result to the chronology's b
     * method, whose return value is the result.
     */
    public ChronoDate minusUnit(TemporalUnit temporalUnit) {
        return getChronology().b(plus(-1L, temporalUnit));
    }


    @Override
    public boolean isSupported(TemporalField field) {
        // Every ChronoField is decided by whether it is date-based, so time fields such as
        // HOUR_OF_DAY report false. Other fields decide for themselves through isSupportedBy, and
        // null yields false.
        if (field instanceof ChronoField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public Object query(TemporalQuery temporalQuery) {
        Object queryFrom;
        // Queries are matched by identity against the shared query constants. The four listed in
        // the last branch answer null, and any other query falls through to the superclass.
        if (temporalQuery == TemporalQueries.precisionQuery) {
            queryFrom = getChronology();
        } else if (temporalQuery == TemporalQueries.rangeQuery) {
            queryFrom = ChronoUnit.DAYS;
        } else if (temporalQuery == TemporalQueries.hintQuery) {
            queryFrom = LocalDate.ofEpochDay(toEpochDay());
        } else {
            if (temporalQuery == TemporalQueries.chronoUnitQuery || temporalQuery == TemporalQueries.zoneIdQuery ||
                    temporalQuery == TemporalQueries.chronoFieldQuery || temporalQuery == TemporalQueries.localDateQuery) {
                queryFrom = null;
            } else {
                queryFrom = super.query(temporalQuery);
            }
        }
        return queryFrom;
    }

    @Override
    public String toString() {
        // The year is YEAR_OF_ERA as this chronology reports it and is printed after the era.
        // Month and day are zero-padded to two digits, so month 3, day 7 ends in -03-07.
        long isoYear = getLong(ChronoField.YEAR_OF_ERA);
        long isoMonth = getLong(ChronoField.MONTH_OF_YEAR);
        long isoDay = getLong(ChronoField.DAY_OF_MONTH);
        StringBuilder buf = new StringBuilder(30);
        buf.append(getChronology().getId())
                .append(" ")
                .append(getEra())
                .append(" ")
                .append(isoYear)
                .append(isoMonth < 10 ? "-0" : "-")
                .append(isoMonth)
                .append(isoDay < 10 ? "-0" : "-")
                .append(isoDay);
        return buf.toString();
    }


    public abstract ChronoDateTime atTime(LocalTime localTime);

    public abstract Chronology getChronology();

    public abstract Era getEra();

    public abstract ChronoDate plusUnit(long amountToAdd, TemporalUnit unit);

    public abstract ChronoDate withFieldValue(long newValue, TemporalField field);

    /**
     * Ordering, equality, hashing, adjustInto and the hint query all read this day count.
     */
    public abstract long toEpochDay();

    public ChronoDate(boolean flag, int kind) {
        super(flag, kind);
    }
}
