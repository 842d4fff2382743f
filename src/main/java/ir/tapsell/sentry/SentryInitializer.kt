package ir.tapsell.sentry

import android.content.Context
import components.TapsellComponentInitializer
import runtime.ComponentRegistry

/** Registers the error reporting component. */
class SentryInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        ComponentRegistry.registerComponent("Sentry", SentryComponent::class.java, SentryComponent())
    }

    override fun postInitialize(context: Context) = Unit
}
