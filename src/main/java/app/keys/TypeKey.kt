/*
 * Qualifier keyed by a class name. Two keys are equal, hash alike and print alike exactly when
 * their names from ClassNameCache match.
 */
package app.keys

import app.reflect.ClassNameCache
import org.koin.core.qualifier.Qualifier as CacheKey
import kotlin.reflect.KClass

class TypeKey(type: KClass<*>) : CacheKey {
    override val value:String = ClassNameCache.getClassName(type)

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }else if (other == null) {
            return false
        }else if (TypeKey::class.java != other.javaClass) {
            return false
        }else {
            return this.value == (other as TypeKey).value
        }
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    override fun toString(): String {
        return this.value
    }
}
