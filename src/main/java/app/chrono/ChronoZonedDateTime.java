/*
 * Base for a date-time fixed to a zone and offset in any chronology, built over a ChronoDateTime
 * that subclasses supply. Date and time accessors, field reads, ranges and queries delegate to
 * that local date-time. The instant and offset fields are the exception: they come from the
 * offset. toEpochSecond feeds compareZoned, which compareTo calls. withDate goes through
 * resolveAdjuster, which rebuilds the value through the date's chronology.
 */
package app.chrono;

import app.era.AbstractEra;
import app.support.Checks;

import metadata.classid.Helpers;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

import temporal.Temporal;
import temporal.TemporalAdjuster;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;

/**
 * Zoned date-time in any chronology, ordered on the instant first, then local fields, zone and
 * chronology.
 */
public abstract class ChronoZonedDateTime extends AbstractEra implements Comparable {

    public ChronoZonedDateTime() {
        super(false, 1);
    }

    @Override
    public final int compareTo(Object o) {
        // Declared final, so subclasses keep this ordering. An argument of another type throws
        // ClassCastException.
        return compareZoned((ChronoZonedDateTime) o);
    }


    @Override
    public Temporal withDate(LocalDate newDate) {
        // The new date serves as the adjuster, so the value is rebuilt through resolveAdjuster
        // rather than by setting fields directly.
        return resolveAdjuster(newDate);
    }


    /**
     * Nano parts lie within a single second, so their difference cannot overflow an int. As an
     * example, 10:00+01:00 and 09:00Z tie on epoch second and nano. They then differ on the local
     * date-time, where 10:00 sorts after 09:00.
     */
    public final int compareZoned(ChronoZonedDateTime chronoZonedDateTime) {
        // Order is epoch second, nano, local date-time, zone id, then chronology id. Each later
        // step runs only when every earlier one ties.
        int compare = Checks.compareLongs(toEpochSecond(), chronoZonedDateTime.toEpochSecond());
        // Zones are compared by their id
        if (compare == 0 && (compare = getTime().nano - chronoZonedDateTime.getTime().nano) == 0 &&
                (compare = getLocalDateTime().compareDateTime(chronoZonedDateTime.getLocalDateTime())) == 0 &&
                (compare = getZone().getId().compareTo(chronoZonedDateTime.getZone().getId())) == 0) {
            compare = getDate().getChronology().getId().compareTo(chronoZonedDateTime.getDate().getChronology().getId());
        }

        return compare;
    }

    @Override
    public int get(TemporalField temporalField) {
        // Non-ChronoFields go to the superclass. INSTANT_SECONDS is refused because its message
        // marks epoch seconds as too large for an int, and OFFSET_SECONDS is read from the offset
        // rather than the local date-time.
        if (!(temporalField instanceof ChronoField)) {
            return super.get(temporalField);
        }
        ChronoField engField = (ChronoField) temporalField;
        switch (engField) {
            case INSTANT_SECONDS:
                throw new UnsupportedTemporalTypeException(
                        Helpers.concatWithDescriptor("Field too large for an int: ", temporalField));
            case OFFSET_SECONDS:
                return getOffset().totalSeconds;
        }
        // Every other ChronoField is read from the local date-time, so it reflects the local clock
        // and not the instant.
        return getLocalDateTime().get(temporalField);
    }

    @Override
    public long getLong(TemporalField temporalField) {
        // Non-ChronoFields compute their own value through getFrom. INSTANT_SECONDS returns the
        // full long from toEpochSecond, which get refuses.
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.getFrom(this);
        }

        ChronoField engField = (ChronoField) temporalField;
        switch (engField) {
            case INSTANT_SECONDS:
                return toEpochSecond();
            case OFFSET_SECONDS:
                return getOffset().totalSeconds;
            default:
                return getLocalDateTime().getLong(temporalField);
        }
    }

    public ChronoDate getDate() {
        return getLocalDateTime().getDate();
    }


    public LocalTime getTime() {
        return getLocalDateTime().getTime();
    }


    /**
     * The adjuster writes onto this value first. The adjusted temporal is then passed to the
     * chronology's d method, and its result is returned.
     */
    public ChronoZonedDateTime resolveAdjuster(TemporalAdjuster adjuster) {
        Temporal date = adjuster.adjustInto(this);
        Chronology chronology = getDate().getChronology();
        return chronology.d(date);
    }


    @Override
    public Object query(TemporalQuery temporalQuery) {
        // Here chronoFieldQuery and zoneIdQuery both return the zone, localDateQuery returns the
        // offset and chronoUnitQuery returns the time of day. Any unlisted query goes to the
        // superclass.
        if (temporalQuery == TemporalQueries.chronoFieldQuery || temporalQuery == TemporalQueries.zoneIdQuery) {
            return getZone();
        } else if (temporalQuery == TemporalQueries.precisionQuery) {
            return getDate().getChronology();
        } else if (temporalQuery == TemporalQueries.rangeQuery) {
            return ChronoUnit.NANOS;
        } else if (temporalQuery == TemporalQueries.localDateQuery) {
            return getOffset();
        } else if (temporalQuery == TemporalQueries.hintQuery) {
            return LocalDate.ofEpochDay(getDate().toEpochDay());
        } else if (temporalQuery == TemporalQueries.chronoUnitQuery) {
            return getTime();
        }
        return super.query(temporalQuery);
    }


    @Override
    public ValueRange range(TemporalField temporalField) {
        // Instant and offset seconds report the field's fixed range because they do not come from
        // the local date-time. Other ChronoFields take the local date-time's range, and other
        // fields refine their own.
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.rangeRefinedBy(this);
        }
        if (((ChronoField) temporalField) == ChronoField.INSTANT_SECONDS ||
                ((ChronoField) temporalField) == ChronoField.OFFSET_SECONDS) {
            return temporalField.range();
        }
        return getLocalDateTime().range(temporalField);
    }

    public final long toEpochSecond() {
        // Uses the same formula as ChronoDateTime.toEpochSecond with this value's own offset. For
        // example, epoch day 0 at 00:00:30 with offset +00:01 gives 0 + 30 - 60 = -30.
        return getDate().toEpochDay() * 86400L +
                (long) getTime().toSecondOfDay() - (long) getOffset().totalSeconds;
    }

    public abstract ZoneOffset getOffset();

    public abstract ZoneId getZone();

    public abstract ChronoDateTime getLocalDateTime();

    public abstract ChronoZonedDateTime withEarlierOffset(ZoneId z);

    public abstract ChronoZonedDateTime withLaterOffset(ZoneId z);

    public ChronoZonedDateTime(boolean flag, int kind) {
        super(flag, kind);
    }
}
