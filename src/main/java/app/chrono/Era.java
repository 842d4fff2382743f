/*
 * Era type that is readable as a temporal and also acts as an adjuster.
 */
package app.chrono;

import temporal.TemporalAccessor;
import temporal.TemporalAdjuster;

public interface Era extends TemporalAccessor, TemporalAdjuster {

}
