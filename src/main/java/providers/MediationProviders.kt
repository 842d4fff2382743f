package providers

import app.marker.CodecMarker
import common.util.Duration
import ir.tapsell.clock.ClockComponent
import ir.tapsell.mediation.MediationDependencyProvider
import ir.tapsell.sentry.SentryComponent
import manifest.ManifestReader
import mediator.MediatorComponent
import runtime.ComponentRegistry
import java.util.concurrent.TimeUnit

/** The components the mediator is built on, set as it pre-initializes. */
object MediationComponents {
    lateinit var coreComponent: CodecMarker
    lateinit var sentryComponent: SentryComponent
    lateinit var clockComponent: ClockComponent
}

/** The registered mediator component. */
internal fun mediation(): MediationDependencyProvider =
    ComponentRegistry.getComponent(MediatorComponent::class.java) as? MediationDependencyProvider
        ?: throw UninitializedPropertyAccessException("lateinit property mediatorComponent has not been initialized")

/** Reads the mediation key from the app's manifest. */
object AppKeyReaderProvider {
    class AppKeyReader(val manifestReader: ManifestReader)

    fun get() = AppKeyReader(ManifestReader(MediationComponents.coreComponent.context()))
}

/** The proxy selector the mediator installs for ad network hosts. */
object ProxySelectorProvider {
    fun get() = mediation().proxySelector
}

/** The mediator's waterfalls. */
object WaterfallProvider {
    fun get() = mediation().mediatorContext
}

/** The mediator's report storage. */
object ReportHandlerProvider {
    fun get() = mediation().reportStorage
}

/** The mediator's request states. */
object RequestStateObserverProvider {
    fun get() = mediation().requestStateStore
}

/** Adds the mediator's details to the SDK's error reports. */
object SentryEnricherProvider {
    fun get() = MediationComponents.sentryComponent
}

/** [value] milliseconds. */
fun millis(value: Long) = Duration(value, TimeUnit.MILLISECONDS)
