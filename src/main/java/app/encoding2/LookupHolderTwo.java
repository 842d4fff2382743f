package app.encoding2;

public abstract class LookupHolderTwo {
    // Returns the value whose zero-based position equals the given number, or 1 when none matches.
    public static int findValue(int number) {
        int[] keys = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = keys[i];
            if (value == 0) {
                throw null;
            }
            // Example: 4 gives 5. Inputs 6 or -1 find no match and give 1, as 0 does.
            if ((value - 1) == number) {
                return value;
            }
        }
        return 1;
    }
}
