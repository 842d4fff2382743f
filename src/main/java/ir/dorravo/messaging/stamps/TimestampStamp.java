/*
 * Supplies a stamp named "time" whose map holds a single timestamp entry. The value is read from
 * TimeKt.nowMillis on each call to collectStampData. Unlike the other stamps it extends
 * MapStamp$Dynamic and uses no CoreComponent.
 */
package ir.dorravo.messaging.stamps;

import ir.dorravo.internal.messaging.stamp.MapStamp$Dynamic;
import ir.dorravo.utils.common.TimeKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides time data.
 * */
public final class TimestampStamp extends MapStamp$Dynamic {
    public static final TimestampStamp INSTANCE = new TimestampStamp();
    public static final String NAME = "time";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        Long timestamp = TimeKt.nowMillis();
        return MapsKt.mapOf(new Pair("timestamp", timestamp));
    }
}
