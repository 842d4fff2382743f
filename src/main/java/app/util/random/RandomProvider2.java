/*
 * Base for the random sources. A static initializer picks one shared RandomBitsSource:
 * RandomProvider below API level 34, and PlatformRandom otherwise, including when the level is
 * null. nextInt2 draws its bits from nextBits.
 */
package app.util.random;

import kotlin.random.Random$Default;

import platform.PlatformVersion;
import platformrandom.PlatformRandom;

public abstract class RandomProvider2 {
    public static final Random$Default DEFAULT_RANDOM = new Random$Default(0);
    public static final RandomBitsSource IMPLEMENTATION;

    static {
        // the implementation is chosen by the platform API level
        final Integer apiLevel = PlatformVersion.apiLevel;
        IMPLEMENTATION =
                (apiLevel != null && apiLevel < 34)
                        ? new RandomProvider()
                        : new PlatformRandom();
    }

    public RandomProvider2() {}

    public int nextInt2() {
        // 31 - numberOfLeadingZeros(16) is 31 - 27 = 4, so this adds 64 to four random bits,
        // giving 64 to 79 when nextBits returns 0 to 15.
        int bits = 31 - Integer.numberOfLeadingZeros(16);
        return this.nextBits(bits) + 64;
    }

    public abstract int nextBits(int bitCount);

    public RandomProvider2(int i) {}
}
