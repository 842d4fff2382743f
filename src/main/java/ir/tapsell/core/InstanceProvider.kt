package ir.tapsell.core

/** Keeps one instance per type for the SDK's components, made on first request. */
class InstanceProvider {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>, create: () -> T): T = instances.getOrPut(type) { create() } as T
}
