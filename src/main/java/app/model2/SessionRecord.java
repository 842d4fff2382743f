/*
 * Holds start, end and duration longs, an active flag, and name and detail strings in public final
 * fields. Duration is stored as passed, not computed from the start and end times.
 */
package app.model2;

/** Immutable value holder. */
public final class SessionRecord {
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final boolean active;
    public final String name;
    public final String detail;

    public SessionRecord(long startTime, long endTime, long duration, boolean active, String name, String detail) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.active = active;
        this.name = name;
        this.detail = detail;
    }
}
