/*
 * Static helpers that data classes share to fold fields into a hash code and to assemble toString
 * text in a StringBuilder.
 */
package androidx.compose.foundation.lazy.grid;

/** Shared steps of the data classes' hashCode and toString (hash folding, string building). */
public final class a_2 {

    private a_2() {
    }

    /**
     * Adds the value's hash to the running hash, then multiplies. For example, hash 0, value "a"
     * (hashCode 97) and multiplier 31 give (0 + 97) * 31 = 3007, which the caller passes on as the
     * next hash. A null value throws NullPointerException.
     */
    public static int d(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int e(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Ends a toString: appends the last value and the tail, then returns the finished text.
     */
    public static String s(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * Starts a toString with two int fields. For example, ("Size(w=", 3, ", h=", 4, ", ") gives a
     * builder holding "Size(w=3, h=4, ", which the caller keeps appending to.
     */
    public static StringBuilder u(String head, int first, String middle, int second, String tail) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(tail);
        return builder;
    }

    public static StringBuilder w(String head, Object first, String middle, Object second, String tail) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(tail);
        return builder;
    }
}
