package util;

/** Shared steps of the data classes' toString and hashCode. */
public final class ComposeHelper {

    private ComposeHelper() {
    }

    public static String concat(String head, Object value, String tail) {
        return head + value + tail;
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
