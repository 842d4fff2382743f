/*
 * Event carrying a long value; its equality, hash code and text form all derive from that value
 * alone, so two instances with the same value are equal.
 */
package ui.events;

public final class OnChangeTimer
extends TimerEventBase {
    public final long value;

    public OnChangeTimer(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnChangeTimer)) {
            return false;
        }
        OnChangeTimer that = (OnChangeTimer)object;
        if (this.value != that.value) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so 5 hashes to 5, consistent with
        // equals.
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "OnChangeTimer(value=" + this.value + ")";
    }
}
