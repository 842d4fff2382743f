/*
 * Holds the initializer of each SDK module. In preInitialize each one builds its component,
 * usually from components that earlier initializers put in MetrixInternals, and registers it
 * there. postInitialize runs after all pre-initialization and starts the module's work, some of it
 * on the cpu thread. The internal module must start first, because the other initializers look up
 * its component through component(), which throws when a dependency is missing.
 */
package ir.dorravo.internal.init

import android.app.Application
import android.content.Context
import ir.dorravo.ActivityLifecycle_Provider
import ir.dorravo.AutomationUserIdState
import ir.dorravo.di.CoreComponent
import ir.dorravo.di.DICoreComponent
import ir.dorravo.di.DIMetrixComponent
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.ExceptionCatcher
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.MetrixLifecycle_Provider
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.di.DIMetrixInternalComponent
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.di.MetrixInternalModule
import ir.dorravo.internal.di.MetrixInternalModule_Provider
import ir.dorravo.lifecycle.di.DILifecycleComponent
import ir.dorravo.messaging.stamps.AppInfoStamp
import ir.dorravo.messaging.stamps.ConnectionStamp
import ir.dorravo.messaging.stamps.DeviceStamp
import ir.dorravo.messaging.stamps.LocationStamp
import ir.dorravo.messaging.stamps.SimStamp
import ir.dorravo.messaging.stamps.TimestampStamp
import ir.dorravo.lifecycle.di.LifecycleComponent
import ir.dorravo.referrer.di.DIReferrerComponent
import ir.dorravo.referrer.di.ReferrerComponent

/**
 * The exception escapes preInitialize or postInitialize, so the launcher treats the calling module
 * as failed.
 */
private fun <T> component(componentClass: Class<T>, name: String): T =
    MetrixInternals.getComponent(componentClass) ?: throw ComponentNotAvailableException(name)

/** The internal module: context, storage, Moshi, server config; reads the app id from the manifest. */
internal class InternalInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        // Set before DIMetrixInternalComponent is created and its manifestReader is used, and the
        // application context is kept rather than the one passed in.
        MetrixInternalModule_Provider.INSTANCE.set(MetrixInternalModule(context.applicationContext))
        val internal = DIMetrixInternalComponent()
        // A missing meta-data value gives an empty app id, and startup goes on with it.
        MetrixInternals.appId = internal.manifestReader().readString(MANIFEST_KEY_APP_ID).orEmpty()
        MetrixInternals.registerComponentId("Metrix", MetrixInternals.appId)
        // This registration is what isRegistered("Internal") checks, so a second launch skips the
        // whole startup.
        MetrixInternals.registerComponent("Internal", MetrixInternalComponent::class.java, internal)
        ExceptionCatcher.registerUnhandledMetrixExceptionCatcher()
    }

    override fun postInitialize(context: Context) {}

    companion object {
        const val MANIFEST_KEY_APP_ID = "metrix_appId"
    }
}

/** The lifecycle module: follows the app's activities from the Application's callbacks. */
internal class LifecycleInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        val lifecycle = DILifecycleComponent.builder()
            .metrixInternalComponent(component(MetrixInternalComponent::class.java, "Internal"))
            .build()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycle.lifecycleNotifier())
        lifecycle.appState()
        MetrixInternals.registerComponent("Lifecycle", LifecycleComponent::class.java, lifecycle)
    }

    override fun postInitialize(context: Context) {}
}

/** The referrer module: asks each store for the install referrer once the modules are up. */
internal class ReferrerInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        val referrer = DIReferrerComponent.builder()
            .metrixInternalComponent(component(MetrixInternalComponent::class.java, "Internal"))
            .build()
        MetrixInternals.registerComponent("Referrer", ReferrerComponent::class.java, referrer)
    }

    override fun postInitialize(context: Context) {
        // Queued on the cpu thread, so the capture runs after postInitialize returns, in order
        // with the other cpu tasks.
        cpuExecutor { component(ReferrerComponent::class.java, "Referrer").referrerCapturer().captureAll() }
    }
}

/** The core module: upstream messages, tasks and device facts for the notification module. */
internal class CoreInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        // Looked up only for its check: without the internal module this throws, and the core is
        // not registered.
        component(MetrixInternalComponent::class.java, "Internal")
        val core = DICoreComponent()
        MetrixInternals.registerComponent("Core", CoreComponent::class.java, core)
        // The core's stamps: every upstream parcel carries the app, device, SIM, connection,
        // location and time of its sending.
        listOf(AppInfoStamp, DeviceStamp.INSTANCE, SimStamp.INSTANCE, ConnectionStamp.INSTANCE, LocationStamp.INSTANCE, TimestampStamp.INSTANCE)
            .forEach { core.stampRegistrar().registerStamp(it) }
        // Signalled only after the stamps are registered.
        core.coreLifecycle().preInitComplete()
    }

    override fun postInitialize(context: Context) {
        val core = component(CoreComponent::class.java, "Core")
        core.metrixConfig().initializeReporting()
        // The user id (the server's, or the app's own) releases what waits for it, e.g. in-app messages.
        MetrixLifecycle_Provider.INSTANCE.get().waitForUserId {
            core.coreLifecycle().userIdCaptured()
            core.coreLifecycle().automationUserIdCaptured(AutomationUserIdState.VALUED)
        }
        core.coreLifecycle().postInitComplete()
    }
}

/** The analytics module: events, sessions and attribution. */
internal class MetrixInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        val metrix = DIMetrixComponent.builder()
            .metrixInternalComponent(component(MetrixInternalComponent::class.java, "Internal"))
            .lifecycleComponent(component(LifecycleComponent::class.java, "Lifecycle"))
            .referrerComponent(component(ReferrerComponent::class.java, "Referrer"))
            .build()
        // Runs before the component is registered, so if it throws, the analytics module counts as
        // failed.
        metrix.legacySupport().checkForLegacySessions()
        MetrixInternals.registerComponent("Metrix", MetrixComponent::class.java, metrix)
    }

    override fun postInitialize(context: Context) {
        val metrix = component(MetrixComponent::class.java, "Metrix")
        metrix.lifecycleNotifier().registerCallback(ActivityLifecycle_Provider.INSTANCE.get())
        metrix.sessionProvider().initializeSessionFlow()
        // Opens the pre-init gate only after the activity callback and the session flow are set
        // up.
        metrix.globalLifecycle().preInitCompleted()
        cpuExecutor {
            // The config check and the OAID refresh run on the cpu thread, and checkConfigStatus
            // opens the config gate itself once it finishes.
            metrix.serverConfig().checkConfigStatus()
            metrix.deviceIdHelper().refreshOaidInfo()
        }
    }
}
