package androidx.room;

/** Appends two labelled values to a data class's toString builder. */
public final class b_2 {

    private b_2() {
    }

    public static void s(StringBuilder builder, Object first, String middle, Object second, String tail) {
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(tail);
    }
}
