/*
 * Builds Duration values from a count and a TimeUnit. The millis and seconds methods wrap their
 * argument directly, and ofMillis and ofSeconds only delegate to them.
 */
package app.encoding2;

import common.util.Duration;

import java.util.concurrent.TimeUnit;

public abstract class Durations {

    public static final Duration millis(long milliseconds) {
        return new Duration(milliseconds, TimeUnit.MILLISECONDS);
    }

    public static final Duration now() {
        // Wraps the wall-clock time in epoch milliseconds, so the result is a point in time rather
        // than an elapsed span.
        return new Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public static final Duration seconds(long seconds) {
        return new Duration(seconds, TimeUnit.SECONDS);
    }

    public static final Duration ofMillis(long milliseconds) {
        return millis(milliseconds);
    }

    public static final Duration ofSeconds(long seconds) {
        return seconds(seconds);
    }
}
