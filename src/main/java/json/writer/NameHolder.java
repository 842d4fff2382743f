/*
 * A mutable box for one name, null until it is assigned.
 */
package json.writer;

public final class NameHolder {
    public String name;
}
