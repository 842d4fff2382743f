package ir.dorravo.notification.inapp;

/**
 * Mutable per-message counters. displayQuantity starts at 0 and displayLimit at 1, so by default
 * one display is allowed.
 */
public final class InAppDisplayStats {
    // display delay
    public long displayDelay;

    // the last time this message was displayed
    public long lastDisplayTime = -1;

    // the total number of times this message has been displayed.
    public int displayQuantity;
    // the number of times this message can be displayed
    // defaults to 1
    public int displayLimit = 1;

    /**
     * Takes the dismissal data (last display time and display count) of the stored copy.
     */
    public final void setDataForRedisplay(InAppDisplayStats stored) {
        lastDisplayTime = stored.lastDisplayTime;
        displayQuantity = stored.displayQuantity;
    }

    @Override
    public final String toString() {
        return "OSInAppMessageDisplayStats{" +
                "lastDisplayTime=" + lastDisplayTime +
                ", displayQuantity=" + displayQuantity +
                ", displayLimit=" + displayLimit +
                ", displayDelay=" + displayDelay +
                '}';
    }
}
