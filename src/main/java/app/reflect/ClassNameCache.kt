package app.reflect

import org.koin.ext.getFullName
import kotlin.reflect.KClass

/** A class's full name, cached per class (Koin's own name cache). */
object ClassNameCache {
    @JvmStatic
    fun getClassName(kClass: KClass<*>): String = kClass.getFullName()

    @JvmStatic
    fun nameOf(kClass: KClass<*>): String = kClass.getFullName()
}
