package app.encoding2;

public abstract class LookupHolderOne {
    // Returns the value whose zero-based position equals the given number, or 1 when none matches.
    public static int findValue(int number) {
        int[] keys = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int value = keys[i];
            if (value == 0) {
                throw null;
            }
            // Example: 2 gives 3. Inputs 5 or -1 match nothing and give 1, same as 0.
            if ((value - 1) == number) {
                return value;
            }
        }
        return 1;
    }
}
