/*
 * Draws from the current thread's ThreadLocalRandom; nextInt2 yields 64 to 79 inclusive, since the
 * upper bound 80 is exclusive.
 */
package app.useragent

import app.util.random.RandomBitsSource

class RandomProvider : RandomBitsSource() {
    override fun nextInt2(): Int =
        java.util.concurrent.ThreadLocalRandom.current().nextInt(64, 80)

    override fun getRandom(): java.util.Random =
        java.util.concurrent.ThreadLocalRandom.current()
}
