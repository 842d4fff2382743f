package components

import android.content.Context

/**
 * Initializes one SDK component in two passes: [preInitialize] builds and registers it, and
 * [postInitialize] starts its work once every component has been built. Instances are made by
 * reflection, so subclasses need a no-argument constructor.
 */
abstract class TapsellComponentInitializer {
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)

    /** Components initialized right after this one, through the same two passes. */
    open val subComponents: List<ComponentDescriptor> get() = emptyList()
}
