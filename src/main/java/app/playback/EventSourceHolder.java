/*
 * Holds one AppDatabase2 reference, set at construction and never reassigned.
 */
package app.playback;

import history.AppDatabase2;

public final class EventSourceHolder {

    public final AppDatabase2 source;

    public EventSourceHolder(AppDatabase2 source) {
        this.source = source;
    }
}
