package runtime

import app.pelnomex.support.Collections2
import component.ComponentDescriptor
import component.TapsellComponent

public object ComponentRegistry {

  /**
   * Both maps keep insertion order. Registering the same class or name again replaces the earlier
   * component.
   */
  val componentsByClass: MutableMap<Class<*>, Any> = LinkedHashMap()

  val componentsByName: MutableMap<String, Any> = LinkedHashMap()

  lateinit var mediationApplicationId: String

  /**
   * Known Tapsell component initializers.
   */
  val initializers: List<ComponentDescriptor> = Collections2.listOf(arrayOf(
    ComponentDescriptor("Core", "ir.tapsell.core.CoreInitializer", null, 12),
    ComponentDescriptor("Sentry", "ir.tapsell.sentry.SentryInitializer", Collections2.listOfOne("Core"), 8),
    ComponentDescriptor("Clock", "ir.tapsell.clock.ClockInitializer", Collections2.listOfOne("Core"), 8),
    ComponentDescriptor(
      "Session",
      "ir.tapsell.session.SessionInitializer",
      Collections2.listOf(arrayOf("Core", "Sentry")),
      8
    ),
    ComponentDescriptor(
      "Mediator",
      "ir.tapsell.mediation.MediatorInitializer",
      Collections2.listOf(arrayOf("Core", "Sentry")),
      8
    )
  ))

  fun getComponent(componentClass: Class<*>): TapsellComponent? {
    // Returns null when the class is not registered or the stored object is not a
    // TapsellComponent.
    return componentsByClass[componentClass] as? TapsellComponent
  }

  fun registerComponent(name: String, componentClass: Class<*>, component: TapsellComponent) {
    componentsByClass[componentClass] = component
    componentsByName[name.toString()] = component
  }
}
