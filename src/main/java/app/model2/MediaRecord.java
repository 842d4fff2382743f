/*
 * Holds a label, start and end times as longs, and source and tag strings in public final fields.
 * The constructor takes the label first, before the two times.
 */
package app.model2;

/** Immutable value holder. */
public final class MediaRecord {
    public final long startTime;
    public final long endTime;
    public final String label;
    public final String source;
    public final String tag;

    public MediaRecord(String label, long startTime, long endTime, String source, String tag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.source = source;
        this.tag = tag;
    }
}
