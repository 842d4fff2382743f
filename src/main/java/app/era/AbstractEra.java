/*
 * Base for era values that act as a temporal holding only the ERA field. Several methods cast this
 * to JapaneseEra to read eraValue, so instances used with adjustInto, getLong, or variant-0 get
 * must be JapaneseEra or those calls throw ClassCastException. The variant chosen at construction
 * decides whether get and query use the logic here or the TemporalSupport defaults.
 */
package app.era;

import app.chrono.Era;
import support.TemporalSupport;
import metadata.classid.Helpers;

import temporal.Temporal;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;

import org.threeten.bp.chrono.JapaneseEra;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractEra extends TemporalSupport implements Era, Temporal {
    public final int variant;

    public AbstractEra(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        ChronoField field = ChronoField.ERA;
        // Writes this era's numeric value into the target's ERA field through with, and returns
        // what with returns.
        return temporal.with(((JapaneseEra) this).eraValue, field);
    }

    @Override
    public int get(TemporalField temporalField) {
        switch (this.variant) {
            case 0:
                // ERA returns eraValue directly. Other fields are read through getLong and checked
                // against range(field) so they fit in an int.
                return temporalField == ChronoField.ERA ? ((JapaneseEra) this).eraValue
                        : range(temporalField).checkValidIntValue(getLong(temporalField), temporalField);
            default:
                return super.get(temporalField);
        }
    }

    @Override
    public long getLong(TemporalField temporalField) {
        // ERA is answered from eraValue. Any other ChronoField throws
        // UnsupportedTemporalTypeException naming the field. Other field types compute their own
        // value through getFrom on this.
        if (temporalField == ChronoField.ERA) {
            return ((JapaneseEra) this).eraValue;
        }
        if (temporalField instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException(Helpers.concatWithDescriptor("Unsupported field: ", temporalField));
        }
        return temporalField.getFrom(this);
    }

    @Override
    public boolean isSupported(TemporalField temporalField) {
        // Among ChronoFields only ERA counts. A null field returns false instead of throwing, and
        // other field types decide through isSupportedBy.
        if (temporalField instanceof ChronoField) {
            return temporalField == ChronoField.ERA;
        }
        if (temporalField != null && temporalField.isSupportedBy(this)) {
            return true;
        }
        return false;
    }

    @Override
    public Object query(TemporalQuery temporalQuery) {
        switch (this.variant) {
            case 0:
                if (temporalQuery == TemporalQueries.rangeQuery) {
                    return ChronoUnit.ERAS;
                }
                // The six listed queries return null. Any other query computes its own answer
                // through queryFrom on this.
                if (temporalQuery == TemporalQueries.precisionQuery || temporalQuery == TemporalQueries.zoneIdQuery || temporalQuery == TemporalQueries.chronoFieldQuery || temporalQuery == TemporalQueries.localDateQuery || temporalQuery == TemporalQueries.hintQuery || temporalQuery == TemporalQueries.chronoUnitQuery) {
                    return null;
                }
                return temporalQuery.queryFrom(this);
            default:
                return super.query(temporalQuery);
        }
    }

    public AbstractEra(boolean flag, int variant) {
        super(0);
        this.variant = variant;
    }
}
