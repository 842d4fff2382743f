package ir.tapsell.sentry

import android.content.Context
import app.marker.CodecMarker
import components.TapsellComponentInitializer
import runtime.ComponentRegistry

/** Registers the error reporting component; once all are built, its log level and report schedule follow the server's config. */
class SentryInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val core = ComponentRegistry.getComponent(CodecMarker::class.java) ?: throw IllegalStateException("Could not obtain the Core component for Sentry")
        ComponentRegistry.registerComponent("Sentry", SentryComponent::class.java, SentryComponent(core))
    }

    override fun postInitialize(context: Context) {
        val sentry = ComponentRegistry.getComponent(SentryComponent::class.java) ?: return
        listOf(ApplyLogConfigLambda(sentry.logSink), ScheduleReportLambda(sentry.reportState)).forEach {
            it()
            sentry.config.addCallback(it)
        }
    }
}
