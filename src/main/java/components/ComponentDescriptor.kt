package components

/**
 * Names one SDK component: the class of its initializer, the components it needs initialized
 * first, and the class that handles its user-consent changes, if any.
 */
open class ComponentDescriptor(
    val name: String,
    val className: String,
    val dependencies: List<String> = emptyList(),
    val gdprClassName: String? = null,
)
