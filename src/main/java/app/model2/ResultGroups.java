/*
 * Bundles an int code and a message with five lists, each exposed only through a read-only wrapper
 * made at construction.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A code and a message with five read-only lists. */
public final class ResultGroups {
    public final int code;
    public final String message;

    public final List first;
    public final List second;
    public final List third;
    public final List fourth;
    public final List fifth;

    public ResultGroups(int code, String message,
            ArrayList first, ArrayList second, ArrayList third, ArrayList fourth,
            ArrayList fifth) {
        this.code = code;
        this.message = message;
        // unmodifiableList wraps the list without copying it, so the caller's later ArrayList
        // changes still show through. A null argument throws NullPointerException.
        this.first = Collections.unmodifiableList(first);
        this.second = Collections.unmodifiableList(second);
        this.third = Collections.unmodifiableList(third);
        this.fourth = Collections.unmodifiableList(fourth);
        this.fifth = Collections.unmodifiableList(fifth);
    }
}
