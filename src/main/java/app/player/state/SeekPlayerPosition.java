/*
 * Action intent carrying a target playback position; two instances are equal exactly when their
 * positions match, and hashCode and toString use that single field too.
 */
package app.player.state;

import app.errors.ActionIntent;

public final class SeekPlayerPosition implements ActionIntent {
    public final long position;

    public SeekPlayerPosition(long position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeekPlayerPosition)) {
            return false;
        }
        SeekPlayerPosition seekPlayerPosition = (SeekPlayerPosition) other;
        return this.position == seekPlayerPosition.position;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return "SeekPlayerPosition(position=" + this.position + ")";
    }
}
