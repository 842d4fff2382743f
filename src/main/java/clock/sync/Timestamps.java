/*
 * Holds a timestamp as three long values, namely whole seconds, fraction and precision, each set
 * once in the constructor.
 */
package clock.sync;

import codec2.CodecParams;

public final class Timestamps {

    public final long seconds;
    public final long fraction;
    public final long precision;

    public Timestamps(long seconds, long fraction, long precision, CodecParams options) {
        this.seconds = seconds;
        this.fraction = fraction;
        this.precision = precision;
    }
}
