/*
 * Acts as a key that pairs any key object with a factory. equals and hashCode look only at key and
 * factory, and the equality field takes part in neither. A J.h key is compared field by field
 * instead of through its own equals, and hashCode hashes the same fields.
 */
package app.core

class CacheKey(
    @JvmField val key: Any?,
    @JvmField val equality: x,
    @JvmField val factory: z.f,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        val thisKey: Any? = this.key
        val otherKey: Any? = other.key

        // Identical references match at once. Two J.h keys match only when every listed field
        // matches. Any other pair falls back to ==, so two null keys are equal.
        val keysEqual: Boolean = if (thisKey === otherKey) {
            true
        } else if (thisKey is J.h && otherKey is J.h) {
            val thisH: J.h = thisKey
            val otherH: J.h = otherKey
            // Fields d, n, o, p, w and e must be the very same objects, while the rest are
            // compared with ==.
            thisH.a == otherH.a && thisH.b == otherH.b && thisH.d === otherH.d &&
                thisH.f == otherH.f && thisH.h == otherH.h &&
                thisH.j == otherH.j && thisH.k == otherH.k && thisH.l == otherH.l && thisH.m == otherH.m &&
                thisH.n === otherH.n && thisH.o === otherH.o && thisH.p === otherH.p &&
                thisH.v == otherH.v && thisH.w === otherH.w && thisH.e === otherH.e &&
                thisH.x == otherH.x
        } else {
            thisKey == otherKey
        }
        if (keysEqual && factory == other.factory) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        val keyHash: Int

        val key: Any? = this.key
        if (key !is J.h) {
            if (key != null) {
                keyHash = key.hashCode()
            } else {
                keyHash = 0
            }
        } else {
            var hash: Int = key.a.hashCode() * 31
            // 923521 is 31 to the fourth power and 961 is 31 squared. With a.hashCode() 1 and
            // b.hashCode() 2, the value after this line is (2 + 31) * 923521.
            hash = (key.b.hashCode() + hash) * 923521
            hash = (key.d.hashCode() + hash) * 961
            hash = androidx.camera.camera2.internal.s.a(key.f, hash, 31)
            hash = androidx.compose.animation.b_2.f(
                androidx.compose.animation.b_2.f(
                    androidx.compose.animation.b_2.f(
                        androidx.compose.animation.b_2.f((key.h.hashCode() + hash) * 31, 31, key.j),
                        31, key.k
                    ),
                    31, key.l
                ),
                31, key.m
            )
            hash = (key.n.hashCode() + hash) * 31
            hash = (key.o.hashCode() + hash) * 31
            hash = (key.p.hashCode() + hash) * 31
            hash = (key.v.hashCode() + hash) * 31
            hash = (key.w.hashCode() + hash) * 31
            hash = (key.e.hashCode() + hash) * 31
            keyHash = key.x.a.hashCode() + hash
        }

        // A null key adds 0, so its hash is just factory.hashCode(). A key hashing to 1 gives 31
        // plus the factory hash.
        return keyHash * 31 + factory.hashCode()
    }
}
