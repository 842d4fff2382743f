/*
 * Immutable snapshot of the player screen: network availability, lost connection, playback
 * position, whether the timer ended, and start time. equals, hashCode and toString cover all five
 * fields, so two snapshots with the same values compare equal. New snapshots come from copy, which
 * takes each field either from the old state or from the arguments, according to a bitmask.
 */
package app.player.state;

import app.errors.UiState;

public final class PlayerScreenViewState implements UiState {
    public final boolean isNetworkAvailable;
    public final boolean isConnectionLost;
    public final long currentPosition;
    public final boolean isTimerEnded;
    public final long startPlayTime;

    public PlayerScreenViewState(boolean isNetworkAvailable, boolean isConnectionLost, long currentPosition, boolean isTimerEnded, long startPlayTime) {
        this.isNetworkAvailable = isNetworkAvailable;
        this.isConnectionLost = isConnectionLost;
        this.currentPosition = currentPosition;
        this.isTimerEnded = isTimerEnded;
        this.startPlayTime = startPlayTime;
    }

    // A set bit in mask keeps the old value of the matching field; otherwise isTimerEnded becomes true.
    public static PlayerScreenViewState copy(PlayerScreenViewState state, boolean isNetworkAvailable, boolean isConnectionLost, long currentPosition, long startPlayTime, int mask) {
        boolean networkAvailable = (mask & 1) != 0 ? state.isNetworkAvailable : isNetworkAvailable;
        boolean connectionLost = (mask & 2) != 0 ? state.isConnectionLost : isConnectionLost;
        long position = (mask & 4) != 0 ? state.currentPosition : currentPosition;
        // No isTimerEnded argument exists, so a clear bit 8 always yields true; mask 30 (binary
        // 11110) keeps the four other fields and takes only the new isNetworkAvailable, while mask
        // 29 (11101) takes only isConnectionLost.
        boolean timerEnded = (mask & 8) != 0 ? state.isTimerEnded : true;
        long playTime = (mask & 0x10) != 0 ? state.startPlayTime : startPlayTime;
        // getClass() makes a null state fail with NullPointerException even when mask is 0 and no
        // field of it was read.
        state.getClass();
        return new PlayerScreenViewState(networkAvailable, connectionLost, position, timerEnded, playTime);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerScreenViewState)) {
            return false;
        }
        PlayerScreenViewState state = (PlayerScreenViewState) other;
        if (this.isNetworkAvailable != state.isNetworkAvailable) {
            return false;
        }
        if (this.isConnectionLost != state.isConnectionLost) {
            return false;
        }
        if (this.currentPosition != state.currentPosition) {
            return false;
        }
        if (this.isTimerEnded != state.isTimerEnded) {
            return false;
        }
        return this.startPlayTime == state.startPlayTime;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, using the same fields as
        // equals so equal states hash alike.
        int result = (Boolean.hashCode(this.isNetworkAvailable) * 31 + Boolean.hashCode(this.isConnectionLost)) * 31;
        int result1 = ((result + Long.hashCode(this.currentPosition)) * 31 + Boolean.hashCode(this.isTimerEnded)) * 31;
        return Long.hashCode(this.startPlayTime) + result1;
    }

    @Override
    public final String toString() {
        return "PlayerScreenViewState(isNetworkAvailable=" + this.isNetworkAvailable + ", isConnectionLost=" + this.isConnectionLost + ", currentPosition=" + this.currentPosition
                + ", isTimerEnded=" + this.isTimerEnded + ", startPlayTime=" + this.startPlayTime + ")";
    }
}
