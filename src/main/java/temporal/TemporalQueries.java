/*
 * Holds shared query objects that are created once when the class loads; being abstract with only
 * static fields, it serves as a holder and cannot be instantiated directly.
 */
package temporal;

import precision.PrecisionQuery;

import range.TemporalRangeQuery;

import zone.ZoneIdQuery;

import localdate.LocalDateQuery;

import app.heartbeat.ChronoFieldQuery;

import io.sentry.hints.i_2;

public abstract class TemporalQueries {
    public static final ChronoFieldQuery chronoFieldQuery = new ChronoFieldQuery(24);
    public static final PrecisionQuery precisionQuery = new PrecisionQuery(25);
    public static final TemporalRangeQuery rangeQuery = new TemporalRangeQuery(25);
    public static final ZoneIdQuery zoneIdQuery = new ZoneIdQuery(25);
    public static final LocalDateQuery localDateQuery = new LocalDateQuery(25);
    public static final i_2 hintQuery = new i_2(25);
    /**
     * Same class as chronoFieldQuery but built with a different constructor argument, so the two
     * are distinct instances.
     */
    public static final ChronoFieldQuery chronoUnitQuery = new ChronoFieldQuery(25);
}
