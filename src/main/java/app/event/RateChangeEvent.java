/*
 * An immutable rating event holding one float rate. Equality, hash and text use only that rate.
 */
package app.event;

public final class RateChangeEvent extends RatingEvent {
    public final float rate;

    public RateChangeEvent(float f) {
        this.rate = f;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RateChangeEvent) {
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==, which keeps equals consistent with Float.hashCode.
                if (Float.compare(this.rate, ((RateChangeEvent) other).rate) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.rate);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("OnRateChange(rate=");
        sb.append(this.rate);
        sb.append(")");

        return sb.toString();
    }
}
