package ir.dorravo.internal

/** The registry of the SDK's module components, filled by the initializers at start. */
object MetrixInternals {
    private val components = LinkedHashMap<Class<*>, Any>()
    private val componentNames = LinkedHashMap<String, Class<*>>()
    private val componentIdsByName = LinkedHashMap<String, String?>()

    /** The app id from the manifest (meta-data "metrix_appId"); empty until the core has started. */
    @JvmStatic
    var appId: String = ""

    @JvmStatic
    fun <T> registerComponent(name: String, componentClass: Class<T>, component: T) {
        synchronized(components) {
            components[componentClass] = component as Any
            componentNames[name] = componentClass
        }
    }

    /** Records the id a module was configured with (sent with the config request). */
    @JvmStatic
    fun registerComponentId(name: String, id: String?) {
        synchronized(components) { componentIdsByName[name] = id }
    }

    @JvmStatic
    fun <T> getComponent(componentClass: Class<T>): T? = synchronized(components) {
        @Suppress("UNCHECKED_CAST")
        components[componentClass] as T?
    }

    @JvmStatic
    fun getComponentIdsByName(): Map<String, String?> = synchronized(components) { LinkedHashMap(componentIdsByName) }

    @JvmStatic
    fun isRegistered(name: String) = synchronized(components) { componentNames.containsKey(name) }
}
