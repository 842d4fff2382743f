/*
 * Pairs a string name with a long value in two public final fields fixed at construction.
 */
package app.model2;

/** Generic name/value pair. */
public final class NamedValue {
    public final String name;
    public final long value;

    public NamedValue(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
