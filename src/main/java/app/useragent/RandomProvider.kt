package app.useragent

import app.util.random.RandomBitsSource

class RandomProvider : RandomBitsSource() {
    override val randomInt: Int
        get() = java.util.concurrent.ThreadLocalRandom.current().nextInt(64, 80)

    /**
     * Fetched on each access, so every thread gets its own generator.
     */
    override val random: java.util.Random
        get() = java.util.concurrent.ThreadLocalRandom.current()
}
