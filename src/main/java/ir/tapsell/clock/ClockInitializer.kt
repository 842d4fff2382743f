/*
 * Creates the clock during pre-initialization, publishes it as ClockComponent.current and
 * registers it under "Clock"; post-initialization does nothing.
 */
package ir.tapsell.clock

import android.content.Context
import components.TapsellComponentInitializer
import runtime.ComponentRegistry

/** Registers the clock component. */
class ClockInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val clock = ClockComponent(context)
        ClockComponent.current = clock
        ComponentRegistry.registerComponent("Clock", ClockComponent::class.java, clock)
    }

    override fun postInitialize(context: Context) = Unit
}
