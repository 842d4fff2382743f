/*
 * Supplies RandomBitsSource with Random instances, each getRandom call drawing one from an
 * ObjectPool.
 */
package app.util.random

import app.lifecycle.provider.ObjectPool
import java.util.Random

class RandomProvider : RandomBitsSource() {

    private val randomPool = ObjectPool<Random>(4)

    override fun getRandom(): Random {
        return randomPool.get()
    }
}
