/*
 * Supplies random bits by keeping the high bits of one nextInt from the subclass's Random.
 */
package app.util.random;

import java.util.Random;

public abstract class RandomBitsSource extends RandomProvider2 {
    @Override
    public final int nextBits(final int bitCount) {
        // This parses as (nextInt >>> (32 - n)) & (-n >> 31). With n = 4 it keeps the top 4 bits,
        // giving 0 to 15. With n = 0 the mask is zero, so 0 is returned, even though Java's shift
        // by 32 changes nothing.
        return getRandom().nextInt() >>> (32 - bitCount) & -bitCount >> 31;
    }

    public abstract Random getRandom();

    public RandomBitsSource() {
        super(0);
    }
}
