package app.reflect

import java.lang.reflect.Method

/** Throwable.addSuppressed(Throwable) looked up once by reflection; null where the runtime lacks it. */
object SuppressMethodHolder {
    @JvmField
    val SUPPRESS_METHOD_CACHE: Method? =
        Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
}
