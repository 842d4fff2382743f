/*
 * Holds registered components for the whole process, keyed both by class and by name, along with a
 * fixed list of initializer descriptors and the mediation application id. registerComponent writes
 * both maps; getComponent reads only the class map.
 */
package runtime

import components.ComponentDescriptor

public object ComponentRegistry {

  val componentsByClass: MutableMap<Class<*>, Any> = LinkedHashMap()

  val componentsByName: MutableMap<String, Any> = LinkedHashMap()

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, and so does
   * getApplicationId.
   */
  lateinit var mediationApplicationId: String

  /**
   * Known Tapsell component initializers.
   */
  val initializers: List<ComponentDescriptor> = listOf(
    ComponentDescriptor("Core", "ir.tapsell.core.CoreInitializer"),
    ComponentDescriptor("Sentry", "ir.tapsell.sentry.SentryInitializer", listOf("Core")),
    ComponentDescriptor("Clock", "ir.tapsell.clock.ClockInitializer", listOf("Core")),
    ComponentDescriptor(
      "Session",
      "ir.tapsell.session.SessionInitializer",
      listOf("Core", "Sentry"),
    ),
    ComponentDescriptor(
      "Mediator",
      "ir.tapsell.mediation.MediatorInitializer",
      listOf("Core", "Sentry"),
    )
  )

  @Suppress("UNCHECKED_CAST")
  fun <T> getComponent(componentClass: Class<T>): T? {
    // The safe cast returns null both when nothing is registered and when the stored object has
    // another type.
    return componentsByClass[componentClass] as? T
  }

  /** The app's key for the SDK's own endpoints: the mediation key from the manifest. */
  fun getApplicationId(): String = mediationApplicationId

  /**
   * Registering the same class or name again replaces the earlier instance.
   */
  fun registerComponent(name: String, componentClass: Class<*>, component: Any) {
    componentsByClass[componentClass] = component
    componentsByName[name.toString()] = component
  }
}
