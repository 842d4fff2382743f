/*
 * Rate-limit state backed by one atomic counter.
 */
package app.lifecycle.provider;

import java.util.concurrent.atomic.AtomicLong;

public final class ClampedCounter extends RateLimitState {
    public static final int INITIAL;
    /**
     * Starts at -1, so the first reset turns it into 1; a positive value such as 5 resets to 0.
     */
    public final AtomicLong counter = new AtomicLong(-1);

    static {
        INITIAL = 0;
        new CounterKey(1);
    }

    @Override
    public final void reset() {
        // Negates the stored value, never going below zero.
        this.counter.set(Math.max(-this.counter.get(), 0L));
    }
}
